/*
 * When a track finishes, stops the progress ticks, resets the player and posts NEXT on the
 * "aloud_state" bus so listeners move on.
 */
package app.aloud.service;

import android.media.MediaPlayer;

import com.seldara.yedw.listen.ReadAloudService;
import com.hwangjr.rxbus.RxBus;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ReadAloudService service;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Removing the pending progress runnable first keeps it from reading a player that is
        // about to be reset.
        service.progressHandler.removeCallbacks(service.progressRunnable);
        mediaPlayer.reset();
        RxBus.get().post("aloud_state", ReadAloudService.Status.NEXT);
    }

    public PlaybackCompletionListener(ReadAloudService readAloudService) {
        this.service = readAloudService;
    }
}
