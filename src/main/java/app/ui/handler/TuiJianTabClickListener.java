/*
 * Switches the main screen to page index 0 on a click, updating the tab icons for that index
 * before moving the pager.
 */
package app.ui.handler;

import android.view.View;

import com.seldara.yedw.activity.MainActivity;

public final class TuiJianTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public TuiJianTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.updateTabIcons(0);
        activity.viewPager.setCurrentItem(0);
    }
}
