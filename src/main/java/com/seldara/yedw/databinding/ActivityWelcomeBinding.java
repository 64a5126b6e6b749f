/*
 * Binds the welcome layout, a FrameLayout root holding a FrameLayout named container. inflate
 * builds the binding straight from the layout resource.
 */
package com.seldara.yedw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seldara.yedw.R;

public final class ActivityWelcomeBinding implements ViewBinding {
    @NonNull
    @Override
    public  View getRoot() {
        return rootLayout;
    }
    @NonNull
  public final FrameLayout rootLayout;
    @NonNull
    public  final  FrameLayout container;
  public ActivityWelcomeBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout container) {
    this.rootLayout = rootLayout;
    this.container = container;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own root view,
    // unattached, so the caller chooses where to add it.
    View root = inflater.inflate(R.layout.activity_welcome, null, false);
    // The cast requires the layout's root to be a FrameLayout, or a ClassCastException is thrown
    // here. findViewById returns null when no view carries the container id.
    return new ActivityWelcomeBinding((FrameLayout) root, root.findViewById(R.id.container));
  }
}
