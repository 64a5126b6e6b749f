/*
 * Gives dialogs their own Resources copy that is rescaled to a 360-wide design width every time
 * resources are fetched.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import me.jessyan.autosize.AutoSizeCompat;

public class AutoSizeContextWrapper extends ContextWrapper {
    public Resources scaledResources;

    public AutoSizeContextWrapper(Context context) {
        super(context);
        final Resources superResources = super.getResources();
        // A separate Resources object built from the base assets, metrics and configuration lets
        // the density change stay off the base context's resources.
        scaledResources = new Resources(superResources.getAssets(), superResources.getDisplayMetrics(), superResources.getConfiguration());
    }

    @Override
    public Resources getResources() {
        // Reapplied on each call, which puts the scaling back if something else has reset the
        // metrics.
        AutoSizeCompat.autoConvertDensityBaseOnWidth(scaledResources, 360f);
        return this.scaledResources;
    }
}
