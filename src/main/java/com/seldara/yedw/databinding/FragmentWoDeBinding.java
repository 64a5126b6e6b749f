/*
 * Holds the views of the mine page, which the caller passes in. The constructor stores them in
 * final fields of the same name, and the fragment uses those fields for its menu rows and its
 * list.
 */
package com.seldara.yedw.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the mine page. getRoot returns root.
 */
public final class FragmentWoDeBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
  @NonNull
      public final LinearLayout root;
  @NonNull
      public final LinearLayout aboutLayout;
  @NonNull
      public final LinearLayout upgradeLayout;
  @NonNull
      public final LinearLayout collectLayout;
  @NonNull
      public final LinearLayout cacheClearLayout;
  /**
   * This list shows nothing until the caller gives it an adapter and a layout manager.
   */
  @NonNull
      public final RecyclerView recyclerView;

    /**
     * The four LinearLayout rows come after root in a fixed order, so two swapped arguments still
     * compile but attach the about, upgrade, favourites or cache click handling to the wrong row.
     */
    public FragmentWoDeBinding(
       @NonNull LinearLayout root,
       @NonNull LinearLayout aboutLayout,
       @NonNull LinearLayout upgradeLayout,
       @NonNull LinearLayout collectLayout,
       @NonNull LinearLayout cacheClearLayout,
       @NonNull RecyclerView recyclerView,
       @NonNull TextView titleText
    ) {
          this.root = root;
          this.aboutLayout = aboutLayout;
          this.upgradeLayout = upgradeLayout;
          this.collectLayout = collectLayout;
          this.cacheClearLayout = cacheClearLayout;
          this.recyclerView = recyclerView;
    }
}
