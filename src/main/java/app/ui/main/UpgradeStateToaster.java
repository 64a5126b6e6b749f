package app.ui.main;

import android.content.Context;

import com.seldara.yedw.MApplication;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import app.util.android.kit.AssetUtils;

/**
 * Shows a toast through the application context for three upgrade-check outcomes: failure, no
 * newer version, and a check in progress. Download completion and success do nothing, and the
 * boolean argument is ignored in all five callbacks.
 */
public class UpgradeStateToaster implements UpgradeStateListener {
    public final MApplication app;

    public UpgradeStateToaster(MApplication app) {
        this.app = app;
    }

    @Override
    public void onUpgradeFailed(boolean b) {
        String msg = "检查更新失败";
        Context ctx = app.getApplicationContext();
        AssetUtils.showToast(ctx, msg);
    }

    @Override
    public void onUpgradeNoVersion(boolean b) {
        String msg = "您已是最新版本";
        Context ctx = app.getApplicationContext();
        AssetUtils.showToast(ctx, msg);
    }

    @Override
    public void onUpgrading(boolean b) {
        String msg = "正在检查更新..";
        Context ctx = app.getApplicationContext();
        AssetUtils.showToast(ctx, msg);
    }

    @Override
    public void onDownloadCompleted(boolean b) {

    }

    @Override
    public void onUpgradeSuccess(boolean b) {

    }
}
