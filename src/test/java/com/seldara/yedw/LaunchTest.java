/*
 * Covers the launch path through WelcomeActivity. On a fresh install it checks the consent dialog
 * with its two linked titles, refusal and agreement, and that agreeing leads to a three-page home
 * screen. Later launches skip the dialog and go straight to MainActivity, and a launch brought to
 * the front only finishes.
 */
package com.seldara.yedw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.misc.DatabaseHolder;
import app.ui.main.AppUpgradeListener;

import com.seldara.yedw.activity.MainActivity;
import com.seldara.yedw.activity.WelcomeActivity;
import com.tencent.bugly.beta.Beta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void freshInstall() {
        TestApp.reset();
    }

    @Test
    public void agreeingToPrivacyOpensTheHomeTabs() {
        MainActivity main = TestApp.openHome();
        assertEquals(3, main.pagerAdapter.getCount());
    }

    @Test
    public void freshInstallAsksForConsentUntilAgreed() {
        // Cleared first because the static field may hold a listener from an earlier test, so a
        // value set later can only come from the agree tap.
        Beta.upgradeListener = null;
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策及服务协议概要", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.message)).getText();
        assertEquals(welcome.getString(R.string.privacy_summary), text.toString());
        // Characters 40 to 52 hold both titles: the first link spans 40 to 46, the second 47 to
        // 53, and the one-character joiner sits at 46.
        assertEquals("《服务协议》和《隐私政策》", text.subSequence(40, 53).toString());
        for (int start : new int[] {40, 47}) {
            // Each link must cover exactly six characters and carry its own colour span of
            // 0xFF6B8DFF.
            ClickableSpan link = text.getSpans(start, start + 6, ClickableSpan.class)[0];
            assertEquals(start, text.getSpanStart(link));
            assertEquals(start + 6, text.getSpanEnd(link));
            assertEquals(0xFF6B8DFF, text.getSpans(start, start + 6, ForegroundColorSpan.class)[0].getForegroundColor());
        }

        // Refusing only shows a toast: the dialog stays, nothing starts and no upgrade listener is
        // installed.
        dialog.findViewById(R.id.disagree).performClick();
        TestApp.idle();
        assertEquals("同意后可继续使用", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertNull(Beta.upgradeListener);

        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(Beta.upgradeListener instanceof AppUpgradeListener);
        // The story table already has rows when the agree tap returns, with no looper idle in
        // between.
        assertTrue(DatabaseHolder.getSession().getStoryBeanDao().count() > 0);
    }

    @Test
    public void laterLaunchesSkipTheDialogAndBroughtToFrontOnlyFinishes() {
        TestApp.openHome();
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestApp.idle();
        // With consent stored, the last dialog created is not on screen, and the second launch
        // goes straight to MainActivity and finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestApp.next(again) instanceof MainActivity);
        assertTrue(again.isFinishing());

        // A launch brought to the front finishes before inflating its layout, so binding stays
        // null and nothing is started.
        Intent front = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        WelcomeActivity relaunch = Robolectric.buildActivity(WelcomeActivity.class, front).setup().get();
        TestApp.idle();
        assertTrue(relaunch.isFinishing());
        assertNull(relaunch.binding);
        assertNull(shadowOf(relaunch).getNextStartedActivity());
    }
}
