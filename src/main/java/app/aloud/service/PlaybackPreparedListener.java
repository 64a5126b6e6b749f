package app.aloud.service;

import android.media.MediaPlayer;

import com.seldara.yedw.listen.ReadAloudService;
import com.hwangjr.rxbus.RxBus;

import java.util.Objects;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ReadAloudService service;

    @Override
    public final void onPrepared(MediaPlayer it) {
        ReadAloudService readAloudService = service;
        Objects.requireNonNull(readAloudService);
        // Playback starts first and then jumps to the stored position, so a prepared track resumes
        // where it was left.
        it.start();
        it.seekTo(readAloudService.playPosition);
        readAloudService.audioPrepared = Boolean.valueOf(true);
        // PLAY is posted only after preparation completes, so listeners never see PLAY for an
        // unready player.
        RxBus.get().post("aloud_state", ReadAloudService.Status.PLAY);
        RxBus.get().post("audioSize", Integer.valueOf(it.getDuration()));
        RxBus.get().post("audioDur", Integer.valueOf(it.getCurrentPosition()));
        // The first progress tick comes one second after start.
        readAloudService.progressHandler.postDelayed(readAloudService.progressRunnable, 1000);
    }

    public PlaybackPreparedListener(ReadAloudService readAloudService) {
        this.service = readAloudService;
    }
}
