/*
 * On a player error, shows the error toast on the main thread, pauses reading aloud and resets the
 * player.
 */
package app.aloud.service;

import android.media.MediaPlayer;

import com.seldara.yedw.listen.ReadAloudService;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final ReadAloudService service;

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // The toast is posted to the main handler because this callback may run off the UI thread.
        service.mainHandler.post(new ErrorToastTask(service));
        service.pauseReadAloud(Boolean.TRUE);
        mediaPlayer.reset();
        return false;
    }

    public PlaybackErrorListener(ReadAloudService readAloudService) {
        this.service = readAloudService;
    }
}
