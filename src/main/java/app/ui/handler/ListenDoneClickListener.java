/*
 * On a click, sends the read-aloud service a "doneService" action when its isRunning flag is set,
 * then finishes the listen screen in every case.
 */
package app.ui.handler;

import android.content.Intent;
import android.view.View;

import com.seldara.yedw.activity.ListenActivity;
import com.seldara.yedw.listen.ReadAloudService;

public final class ListenDoneClickListener implements View.OnClickListener {
    public final ListenActivity activity;

    public ListenDoneClickListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Checking the flag first means a service that is not running is not started just to
        // receive this action.
        if (ReadAloudService.isRunning) {
            Intent intent = new Intent(activity, ReadAloudService.class);
            intent.setAction("doneService");
            activity.startService(intent);
        }

        activity.finish();
    }
}
