/*
 * Asks the read-aloud service to update its timer by one minute, only while it is running and not
 * paused.
 */
package app.aloud.service;

import android.content.Intent;

import com.seldara.yedw.listen.ReadAloudService;

public final class TimerUpdateTask implements Runnable {
    public final ReadAloudService service;

    @Override
    public final void run() {
        if (!service.paused && ReadAloudService.isRunning) {
            Intent intent = new Intent(service, ReadAloudService.class);
            intent.setAction("updateTimer");
            // A minute value of -1 is sent with the "updateTimer" action, and the service applies
            // it when this intent reaches it.
            intent.putExtra("minute", -1);
            service.startService(intent);
        }
    }

    public TimerUpdateTask(ReadAloudService readAloudService) {
        this.service = readAloudService;
    }
}
