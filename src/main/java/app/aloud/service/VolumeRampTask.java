/*
 * Runs a volume fade up to the saved level: it saves or cancels like the controller's restore
 * path, then ramps from 1 to the saved level.
 */
package app.aloud.service;

import com.seldara.yedw.listen.ReadAloudService;

public final class VolumeRampTask implements Runnable {
    public final ReadAloudService service;

    @Override
    public final void run() {
        VolumeController volumeController = service.volumeController;
        if (!volumeController.fading) {
            volumeController.saveVolume();
        } else {
            volumeController.cancelRequested = true;
        }
        while (volumeController.fading) {
            try {
                // Polls every 10 ms, faster than the controller's own wait, until the cancelled
                // fade ends.
                Thread.sleep(10);
            } catch (Exception unused) {
            }
        }
        volumeController.cancelRequested = false;
        volumeController.rampVolume(1.0f, VolumeController.savedVolume);
        // Setting the saved level again afterwards covers a ramp that stopped short of it.
        volumeController.setVolume(VolumeController.savedVolume);
    }

    public VolumeRampTask(ReadAloudService readAloudService) {
        this.service = readAloudService;
    }
}
