/*
 * Gathers the views of a main screen layout: a FrameLayout root, a NoScrollViewPager and three
 * numbered groups, each made of an ImageView, a LinearLayout and a TextView. Callers reach every
 * view through a public final field set once in the constructor. getRoot returns rootLayout, the
 * first constructor argument.
 */
package com.seldara.yedw.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seldara.yedw.weight.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
  @NonNull
      public final FrameLayout rootLayout;
  @NonNull
      public final ImageView tabIcon1;
  @NonNull
      public final ImageView tabIcon2;
  @NonNull
      public final ImageView tabIcon3;
  @NonNull
      public final LinearLayout tabLayout1;
  @NonNull
      public final LinearLayout tabLayout2;
  @NonNull
      public final LinearLayout tabLayout3;
  @NonNull
      public final NoScrollViewPager viewPager;
  @NonNull
      public final TextView tabText1;
  @NonNull
      public final TextView tabText2;
  @NonNull
      public final TextView tabText3;

    /**
     * Order is fixed: root FrameLayout, three ImageViews, three LinearLayouts, a second
     * FrameLayout, the pager, then three TextViews. Within each run the arguments share a type, so
     * passing tabIcon2 where tabIcon1 belongs still compiles and leaves the numbered fields out of
     * step with the layout.
     */
    public ActivityMainBinding(
       @NonNull FrameLayout rootLayout,
       @NonNull ImageView tabIcon1,
       @NonNull ImageView tabIcon2,
       @NonNull ImageView tabIcon3,
       @NonNull LinearLayout tabLayout1,
       @NonNull LinearLayout tabLayout2,
       @NonNull LinearLayout tabLayout3,
       @NonNull FrameLayout titleBar,
       @NonNull NoScrollViewPager viewPager,
       @NonNull TextView tabText1,
       @NonNull TextView tabText2,
       @NonNull TextView tabText3
    ) {
          this.rootLayout = rootLayout;
          this.tabIcon1 = tabIcon1;
          this.tabIcon2 = tabIcon2;
          this.tabIcon3 = tabIcon3;
          this.tabLayout1 = tabLayout1;
          this.tabLayout2 = tabLayout2;
          this.tabLayout3 = tabLayout3;
          this.viewPager = viewPager;
          this.tabText1 = tabText1;
          this.tabText2 = tabText2;
          this.tabText3 = tabText3;
    }


}
