package com.seldara.yedw.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.seldara.yedw.TestApp;
import com.seldara.yedw.activity.MainActivity;
import com.seldara.yedw.fragment.WoDeFragment;
import com.tencent.bugly.beta.Beta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
// Bugly starts once per class loader; a package of its own gives this class a sandbox of its own,
// so that the app start below is Bugly's first.
@Config(instrumentedPackages = "upgrade.check")
public class UpgradeCheckTest {

    @Before
    public void freshInstall() {
        TestApp.reset();
        // Robolectric's process id is 0, which Bugly would take for another process's.
        Beta.initProcessName = String.valueOf(Process.myPid());
    }

    /** A check shows itself, then Bugly's answer: with no server, no new version. */
    private static void assertChecked() {
        BooleanSupplier shown = () -> ShadowToast.showedToast("正在检查更新..")
                && ShadowToast.showedToast("您已是最新版本");
        TestApp.waitFor(shown);
        assertTrue(shown.getAsBoolean());
        ShadowToast.reset();
    }

    @Test
    public void startAndUpgradeRowCheckForANewVersion() {
        MainActivity main = TestApp.openHome();
        assertChecked();
        main.binding.tabLayout3.performClick();
        TestApp.idle();
        ((WoDeFragment) main.fragments.get(2)).binding.upgradeLayout.performClick();
        assertChecked();

        // Bugly reports a failed check to the same listener.
        Beta.upgradeStateListener.onUpgradeFailed(true);
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
    }
}
