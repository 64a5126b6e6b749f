/*
 * Holds direct references to the views of a collect screen layout, so callers reach them as fields
 * instead of looking each one up by id. getRoot returns rootLayout, the LinearLayout given as the
 * first constructor argument.
 */
package com.seldara.yedw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.seldara.yedw.weight.NoScrollViewPager;

public final class ActivityCollectBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
  @NonNull
      public final LinearLayout rootLayout;
  @NonNull
      public final ImageView ivBack;
  @NonNull
      public final RecyclerView recyclerView;
  @NonNull
      public final NoScrollViewPager viewPager;

    /**
     * Arguments are positional, and the two ImageViews and the two views after them share types,
     * so a swapped order still compiles but stores ivBack or recyclerView from the wrong slot.
     */
    public ActivityCollectBinding(
       @NonNull LinearLayout rootLayout,
       @NonNull ImageView ivBack,
       @NonNull ImageView titleBar,
       @NonNull RecyclerView recyclerView,
       @NonNull TextView title,
       @NonNull NoScrollViewPager viewPager
    ) {
          this.rootLayout = rootLayout;
          this.ivBack = ivBack;
          this.recyclerView = recyclerView;
          this.viewPager = viewPager;
    }


}
