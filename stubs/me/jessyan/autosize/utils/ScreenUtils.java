// A small stand-in for the AndroidAutoSize library (not served by a registry), written for this
// project. Only the members the app calls are here.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Returns {width, height} of the screen in pixels, from the context's display metrics.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
