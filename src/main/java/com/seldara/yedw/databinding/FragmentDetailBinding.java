/*
 * Binds two RecyclerViews. getRoot returns the first, recyclerView, so that view serves as the
 * root, and secondRecyclerView is reached only through its field.
 */
package com.seldara.yedw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentDetailBinding implements ViewBinding {
    @NonNull
    @Override
    public  View getRoot() {
        return recyclerView;
    }
  @NonNull
    public final RecyclerView recyclerView;
  @NonNull
    public final RecyclerView secondRecyclerView;

    /**
     * Both arguments are RecyclerViews, so swapping them compiles and changes which one getRoot
     * returns.
     */
    public FragmentDetailBinding(
        @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondRecyclerView) {
          this.recyclerView = recyclerView;
          this.secondRecyclerView = secondRecyclerView;
    }


}
