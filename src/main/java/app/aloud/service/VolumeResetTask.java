/*
 * Runs the controller's restore fade; this blocks the thread that executes the task until the fade
 * ends.
 */
package app.aloud.service;

import com.seldara.yedw.listen.ReadAloudService;

public final class VolumeResetTask implements Runnable {
    public final ReadAloudService service;

    @Override
    public final void run() {
        service.volumeController.restoreVolume();
    }

    public VolumeResetTask(ReadAloudService readAloudService) {
        this.service = readAloudService;
    }
}
