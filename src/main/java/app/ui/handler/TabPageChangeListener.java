package app.ui.handler;

import androidx.viewpager.widget.ViewPager;

import com.seldara.yedw.activity.MainActivity;

/**
 * Keeps the bottom tabs in step with the home pages.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Page positions and tab indices share one index.
        activity.updateTabIcons(pos);
    }
}
