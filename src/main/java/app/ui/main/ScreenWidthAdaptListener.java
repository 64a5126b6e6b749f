/*
 * Sets the screen width used for screen-size adaptation to the value captured at construction. It
 * applies the width before each adaptation; the app argument is not stored.
 */
package app.ui.main;

import android.app.Activity;

import com.seldara.yedw.MApplication;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

public class ScreenWidthAdaptListener implements onAdaptListener {
    public final int screenWidth;

    public ScreenWidthAdaptListener(MApplication app, int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    public void onAdaptBefore(Object target, Activity activity) {
        AutoSizeConfig.getInstance().setScreenWidth(screenWidth);
    }

    @Override
    public void onAdaptAfter(Object target, Activity activity) {

    }
}
