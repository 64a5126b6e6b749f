/*
 * Binds a layout with a LinearLayout root that holds a second LinearLayout named tabLayout, a
 * RecyclerView and a plain androidx ViewPager. getRoot returns rootLayout.
 */
package com.seldara.yedw.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class FragmentFenleiBinding implements ViewBinding {
    @NonNull
    @Override
    public  View getRoot() {
        return rootLayout;
    }
  @NonNull
        public final LinearLayout rootLayout;
  @NonNull
        public final LinearLayout tabLayout;
  @NonNull
        public final RecyclerView recyclerView;
  @NonNull
        public final ViewPager viewPager;
    /**
     * rootLayout and tabLayout are both LinearLayouts, so the first two arguments must keep their
     * order. Swapping them compiles but makes getRoot return tabLayout.
     */
    public FragmentFenleiBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout tabLayout, @NonNull RecyclerView recyclerView, @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }
}
