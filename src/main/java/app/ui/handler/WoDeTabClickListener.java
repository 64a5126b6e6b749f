package app.ui.handler;

import android.view.View;

import com.seldara.yedw.activity.MainActivity;

/**
 * Switches to page 2. The icon index and the page index must stay equal.
 */
public final class WoDeTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public WoDeTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.updateTabIcons(2);
        activity.viewPager.setCurrentItem(2);
    }
}
