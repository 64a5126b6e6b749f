// A small stand-in for the AndroidAutoSize library (not served by a registry), written for this
// project. Only the members the app calls are here.
package me.jessyan.autosize;

import android.app.Activity;

/**
 * Called around the density change applied to each activity.
 */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
