// A small stand-in for the AndroidAutoSize library (not served by a registry), written for this
// project. Only the members the app calls are here.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Rewrites the density of a Resources object so that the design width in dp fills the screen.
 */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityBaseOnWidth(Resources resources, float designWidthInDp) {
        if (resources == null || designWidthInDp <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The configured screen width wins; without it the display's own width is used.
        int screenWidth = AutoSizeConfig.getInstance().getScreenWidth();
        if (screenWidth <= 0) {
            screenWidth = metrics.widthPixels;
        }
        if (screenWidth <= 0) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = screenWidth / designWidthInDp;
        // Keep the user's font scale: scaledDensity moves in the same proportion as density.
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * 160);
    }
}
