/*
 * Once the player is prepared, starts playback at the service's saved position, marks audio ready
 * and posts play state, duration and position on the bus.
 */
package app.aloud.service;

import android.media.MediaPlayer;

import com.seldara.yedw.listen.ReadAloudService;
import com.hwangjr.rxbus.RxBus;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ReadAloudService service;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        // Seeking right after start resumes from the stored offset, such as after a pause, instead
        // of from zero.
        mediaPlayer.seekTo(service.playPosition);
        service.audioPrepared = true;
        RxBus.get().post("aloud_state", ReadAloudService.Status.PLAY);
        RxBus.get().post("audioSize", mediaPlayer.getDuration());
        RxBus.get().post("audioDur", mediaPlayer.getCurrentPosition());
        // The first progress tick comes one second later; the completion listener removes this
        // runnable again.
        service.progressHandler.postDelayed(service.progressRunnable, 1000);
    }

    public PlaybackPreparedListener(ReadAloudService readAloudService) {
        this.service = readAloudService;
    }
}
