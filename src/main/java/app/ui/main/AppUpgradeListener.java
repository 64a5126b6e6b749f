/*
 * Opens the upgrade screen whenever an upgrade callback arrives, passing the strategy's upgrade
 * type under "upgradeType". The ret, isManual and isSilent arguments are not used.
 */
package app.ui.main;

import android.content.Intent;

import com.seldara.yedw.MApplication;
import com.seldara.yedw.activity.UpgradeActivity;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

public class AppUpgradeListener implements UpgradeListener {
    public final MApplication app;

    public AppUpgradeListener(MApplication app) {
        this.app = app;
    }

    @Override
    public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilent) {
        Intent intent = new Intent();
        intent.setClass(app.getApplicationContext(), UpgradeActivity.class);
        // The activity is started from the application rather than from an activity, and Android
        // needs a new task flag for that.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("upgradeType", strategy.upgradeType);
        app.startActivity(intent);
    }
}
