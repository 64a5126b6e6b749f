/*
 * Shows a fixed playback-error toast from the read-aloud service, posted to the main handler by
 * the player error listener.
 */
package app.aloud.service;

import com.seldara.yedw.listen.ReadAloudService;

import app.util.android.kit.AssetUtils;

public final class ErrorToastTask implements Runnable {
    public final ReadAloudService service;

    @Override
    public final void run() {
        AssetUtils.showToast(service, "播放出错");
    }

    public ErrorToastTask(ReadAloudService readAloudService) {
        this.service = readAloudService;
    }
}
