/*
 * Drives the home screen's three tabs after a fresh install and consent. assertSelected checks
 * that the pager's page, each tab icon's drawable resource and each tab label's colour all agree;
 * it runs after a synthetic swipe and after each tab tap. A second test presses back while moving
 * the main looper's clock, which pins the exit window to under two seconds.
 */
package com.seldara.yedw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldara.yedw.activity.MainActivity;
import com.seldara.yedw.fragment.FenLeiFragment;
import com.seldara.yedw.fragment.TuiJianFragment;
import com.seldara.yedw.fragment.WoDeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Row i holds tab i's icons as {normal, selected}, so assertSelected picks column 1 only for
     * the selected tab.
     */
    static final int[][] ICONS = {
            {R.drawable.tab_tuijian_normal, R.drawable.tab_tuijian_selected},
            {R.drawable.tab_fenlei_normal, R.drawable.tab_fenlei_selected},
            {R.drawable.tab_wode_normal, R.drawable.tab_wode_selected}};

    @Before
    public void freshInstall() {
        // Closes the database and tears down Glide left by an earlier test, so each test begins as
        // a fresh install.
        TestApp.reset();
    }

    static void assertSelected(MainActivity main, int page) {
        assertEquals(page, main.viewPager.getCurrentItem());
        ImageView[] icons = {main.binding.tabIcon1, main.binding.tabIcon2, main.binding.tabIcon3};
        TextView[] texts = {main.binding.tabText1, main.binding.tabText2, main.binding.tabText3};
        for (int i = 0; i < 3; i++) {
            // On page 1, for example, tab 0 must show ICONS[0][0], tab 1 ICONS[1][1] and tab 2
            // ICONS[2][0].
            assertEquals(ICONS[i][i == page ? 1 : 0], shadowOf(icons[i].getDrawable()).getCreatedFromResId());
            assertEquals(Color.parseColor(i == page ? "#F4AB26" : "#999999"), texts[i].getCurrentTextColor());
        }
    }

    @Test
    public void tappingOrSwipingSelectsAndColoursTheTab() {
        MainActivity main = TestApp.openHome();
        TestApp.idle();
        assertTrue(main.pagerAdapter.getItem(0) instanceof TuiJianFragment);
        assertTrue(main.pagerAdapter.getItem(1) instanceof FenLeiFragment);
        assertTrue(main.pagerAdapter.getItem(2) instanceof WoDeFragment);
        assertSelected(main, 0);

        // A quick swipe to the left, below the banner.
        View pager = main.viewPager;
        // All events share this down time and the moves are 10 ms apart, so 200 px leftward in 60
        // ms reads as a fling to the next page.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 400, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 250 - i * 40, 400, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 400, 0));
        assertSelected(main, 1);

        // Tapping starts with the third tab, so each tap changes the page (1 to 2, then to 0, then
        // to 1), which (i + 2) % 3 gives.
        View[] tabs = {main.binding.tabLayout3, main.binding.tabLayout1, main.binding.tabLayout2};
        for (int i = 0; i < 3; i++) {
            tabs[i].performClick();
            assertSelected(main, (i + 2) % 3);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = TestApp.openHome();
        back(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        int toasts = ShadowToast.shownToastCount();
        // Exactly 2000 ms after the first press is already too late: there is no finish but a new
        // toast, and this press starts the window again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        back(main);
        assertFalse(main.isFinishing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // 1999 ms after the second press falls inside the window, so this press finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Sends both the key-down and the key-up of one press, as a hardware back key would.
     */
    static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
