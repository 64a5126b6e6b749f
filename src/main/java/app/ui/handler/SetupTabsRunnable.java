/*
 * Marks tab index 0 as selected in the main screen's tab icons when run; the pager is not moved.
 */
package app.ui.handler;

import com.seldara.yedw.activity.MainActivity;

public final class SetupTabsRunnable implements Runnable {
    public final MainActivity activity;

    public SetupTabsRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateTabIcons(0);
    }
}
