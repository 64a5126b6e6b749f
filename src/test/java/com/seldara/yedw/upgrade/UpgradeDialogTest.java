package com.seldara.yedw.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import com.seldara.yedw.R;
import com.seldara.yedw.TestApp;
import com.seldara.yedw.activity.MainActivity;
import com.seldara.yedw.activity.UpgradeActivity;
import com.seldara.yedw.databinding.DialogUpgradeBinding;
import com.tencent.bugly.beta.Beta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Bugly starts once per class loader; a package of its own gives this class a sandbox of its own,
// so that the app start below is Bugly's first.
@Config(instrumentedPackages = "upgrade.dialog")
public class UpgradeDialogTest {

    @Before
    public void freshInstall() {
        TestApp.reset();
        // Robolectric's process id is 0, which Bugly would take for another process's.
        Beta.initProcessName = String.valueOf(Process.myPid());
    }

    /** Hands Bugly a new version as its server would, and starts the screen the app asks for. */
    private static DialogUpgradeBinding receive(MainActivity main, int type) {
        Beta.onUpgradeReceived("T", type, "F", 1000L, 0, 2 + type, "1." + type,
                "https://127.0.0.1:1/a.apk", 1048576L, "md5", "", 1, 1, 0L, "id" + type, true,
                false, 0, null, 0L);
        TestApp.idle();
        return ((UpgradeActivity) TestApp.next(main)).binding;
    }

    @Test
    public void newVersionOpensTheUpgradeDialog() {
        MainActivity main = TestApp.openHome();
        DialogUpgradeBinding b = receive(main, 1);
        UpgradeActivity dialog = (UpgradeActivity) b.getRoot().getContext();
        assertEquals("标题：T 版本：1.1 包大小：1.0MB 更新时间：1000 F 已下载：0B 开始下载",
                b.tvTitle.getText() + " " + b.tvVersion.getText() + " " + b.tvSize.getText() + " "
                        + b.tvTime.getText() + " " + b.tvContent.getText() + " "
                        + b.tvProgress.getText() + " " + b.btnStart.getText());
        b.btnStart.performClick();
        assertEquals("暂停", b.btnStart.getText().toString());

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isFinishing());
        assertEquals(View.VISIBLE, b.btnCancel.getVisibility());
        b.btnCancel.performClick();
        assertTrue(dialog.isFinishing());

        // A forced upgrade offers no way out.
        b = receive(main, 2);
        assertEquals(View.GONE, b.btnCancel.getVisibility());
        assertEquals(R.drawable.bg_btn_force, shadowOf(b.btnStart.getBackground()).getCreatedFromResId());
    }
}
