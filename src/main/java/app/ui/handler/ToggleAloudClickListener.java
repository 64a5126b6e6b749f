/*
 * On a click, toggles read-aloud playback using the service's static state. If the service is
 * running and playing, playback pauses and the button shows the play image. Otherwise playback
 * resumes and the button shows the stop image.
 */
package app.ui.handler;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.seldara.yedw.R;
import com.seldara.yedw.activity.ListenActivity;
import com.seldara.yedw.listen.ReadAloudService;

public final class ToggleAloudClickListener implements View.OnClickListener {
    public final ListenActivity activity;

    public ToggleAloudClickListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any other state, including a service that is not running, leads to resume.
        if (ReadAloudService.isRunning && ReadAloudService.aloudStatus == ReadAloudService.Status.PLAY) {
            ReadAloudService.pause(activity);
            activity.binding.playButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_play_w));
        } else {
            ReadAloudService.resume(activity);
            activity.binding.playButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_stop_w));
        }
    }
}
