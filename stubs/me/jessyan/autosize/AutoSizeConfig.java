// A small stand-in for the AndroidAutoSize library (not served by a registry), written for this
// project. Only the members the app calls are here.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Holds the screen width and the adapt listener. After init(Application), every created activity
 * gets its density converted against a design width of 360 dp, with the listener called around it.
 */
public final class AutoSizeConfig {
    public static final float DESIGN_WIDTH_IN_DP = 360f;

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    // 0 means "not set": the display's width is used instead.
    public int screenWidth;
    public onAdaptListener onAdaptListener;
    public Application application;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.onAdaptListener = listener;
        return this;
    }

    public onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }

    /**
     * Registers the activity callbacks once; later calls are ignored.
     */
    public AutoSizeConfig init(Application app) {
        if (application != null || app == null) {
            return this;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                autoConvert(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }

    private void autoConvert(Activity activity) {
        onAdaptListener listener = onAdaptListener;
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        AutoSizeCompat.autoConvertDensityBaseOnWidth(activity.getResources(), DESIGN_WIDTH_IN_DP);
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }
}
