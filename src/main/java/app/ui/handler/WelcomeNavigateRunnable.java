/*
 * Leaves the welcome screen when run. It starts the main screen, then finishes the welcome
 * activity so it is removed from the back stack.
 */
package app.ui.handler;

import android.content.Intent;

import com.seldara.yedw.activity.MainActivity;
import com.seldara.yedw.activity.WelcomeActivity;

public final class WelcomeNavigateRunnable implements Runnable {
    public final WelcomeActivity activity;

    public WelcomeNavigateRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
