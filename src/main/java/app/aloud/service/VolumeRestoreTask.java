/*
 * Runs the controller's restore fade; the thread that executes this task stays blocked until the
 * fade ends.
 */
package app.aloud.service;

import com.seldara.yedw.listen.ReadAloudService;

public final class VolumeRestoreTask implements Runnable {
    public final ReadAloudService service;

    @Override
    public final void run() {
        service.volumeController.restoreVolume();
    }

    public VolumeRestoreTask(ReadAloudService readAloudService) {
        this.service = readAloudService;
    }
}
