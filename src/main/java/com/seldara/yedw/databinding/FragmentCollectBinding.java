/*
 * Binds a collect list layout: a FrameLayout root holding a SlideRecyclerView and the tvHint
 * TextView. getRoot returns rootLayout.
 */
package com.seldara.yedw.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seldara.yedw.weight.SlideRecyclerView;

public final class FragmentCollectBinding implements ViewBinding {
    @NonNull
    @Override
    public  View getRoot() {
        return rootLayout;
    }
  @NonNull
      public final FrameLayout rootLayout;
  @NonNull
      public final SlideRecyclerView recyclerView;
  @NonNull
      public final TextView tvHint;

    /**
     * Each argument is stored in the field of the same name. The three types differ, so a
     * misordered call fails to compile.
     */
    public FragmentCollectBinding(
         @NonNull FrameLayout rootLayout,
         @NonNull SlideRecyclerView recyclerView,
         @NonNull TextView tvHint
    ) {
          this.rootLayout = rootLayout;
          this.recyclerView = recyclerView;
          this.tvHint = tvHint;
    }


}
