/*
 * Holds seek bar indicator colors, paddings and text sizes. Colors start at fixed values, while
 * sizes are measured in the constructor from the context's display metrics.
 */
package app.ui.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import app.util.android.kit.AssetUtils;

public class IndicatorStyle {
    public int colorAccent = Color.parseColor("#FF4081");
    public int colorGray = Color.parseColor("#D7D7D7");
    public int colorIndicator = Color.parseColor("#FF4081");
    public int colorProgress = Color.parseColor("#FF4081");
    public int colorText = Color.parseColor("#FF4081");
    public int colorThumb = Color.parseColor("#FF4081");
    public int colorTrack = Color.parseColor("#FF4081");
    public int colorWhite = Color.parseColor("#FFFFFF");
    public int indicatorPadding = 0;
    public int paddingX = 0;
    public int paddingY = 0;
    public int smallTextSize = 0;
    public int spacing = 0;
    public int textSize = 0;
    public Typeface typeface = Typeface.DEFAULT;

    public IndicatorStyle(Context context) {
        // Text sizes are scaledDensity times the sp value, rounded by adding 0.5 and cutting to an
        // int; with scaledDensity 3, 14 sp gives 42.5, stored as 42.
        this.textSize = (int) ((context.getResources().getDisplayMetrics().scaledDensity * 14.0f) + 0.5f);
        // Paddings and spacing use the dp-to-pixel helper, so they follow screen density but not
        // the user's font scale.
        this.paddingX = AssetUtils.dpToPx(context, 2.0f);
        this.paddingY = AssetUtils.dpToPx(context, 2.0f);
        this.spacing = AssetUtils.dpToPx(context, 10.0f);
        // The small text size uses the same rounding at 13 sp, so with scaledDensity 3 it gives
        // 39.
        this.smallTextSize = (int) ((context.getResources().getDisplayMetrics().scaledDensity * 13.0f) + 0.5f);
        this.indicatorPadding = AssetUtils.dpToPx(context, 14.0f);
    }
}
