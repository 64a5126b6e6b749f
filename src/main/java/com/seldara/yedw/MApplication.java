/*
 * Runs once per process before any activity. It stores the application and its context in static
 * fields, puts a crash handler in front of the previous default handler, and gives AutoSize a
 * listener that holds the screen width read at startup. The upgrade, crash-report and analytics
 * SDKs start here only if consent is already stored; otherwise initSdks runs later.
 */
package com.seldara.yedw;

import android.app.Application;
import android.content.Context;

import app.misc.CrashHandler;
import app.ui.main.AppUpgradeListener;
import app.ui.main.ScreenWidthAdaptListener;
import app.ui.main.UpgradeStateToaster;
import app.util.android.kit.AssetUtils;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Installs the crash log and the screen adaptation, and starts Bugly and Umeng once privacy was
 * agreed to.
 */
public class MApplication extends Application {
    /**
     * Null until onCreate runs; set once per process.
     */
    public static MApplication instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();

        CrashHandler crashHandler = new CrashHandler();
        crashHandler.context = context;
        // Read before the next step replaces it. After setDefaultUncaughtExceptionHandler runs,
        // this call would return the crash handler itself.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler.instance = crashHandler;
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // Index 0 of getScreenSize is the width. It is read once here and kept by the listener, so
        // later size changes do not reach it.
        AutoSizeConfig.getInstance().setOnAdaptListener(
                new ScreenWidthAdaptListener(this, ScreenUtils.getScreenSize(this)[0]));
        AutoSizeConfig.getInstance().init(this);

        // The SDKs wait for consent; AgreeClickListener calls initSdks when it is given.
        if (AssetUtils.isPrivacyAgreed(this)) {
            initSdks();
        }
    }

    public void initSdks() {
        // Both Beta listeners are assigned before Bugly.init, so they are set by the time Bugly
        // starts.
        Beta.upgradeListener = new AppUpgradeListener(this);
        Beta.upgradeStateListener = new UpgradeStateToaster(this);
        Bugly.init(this, getString(R.string.bugly_app_id), false);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this,
                getString(R.string.umeng_app_key), "default"));
    }
}
