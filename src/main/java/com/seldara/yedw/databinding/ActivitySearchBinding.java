/*
 * Holds the search screen's views: the text field, the back, clear, search and refresh icons, the
 * word groups, the result list and the container layouts. The caller passes every view in already
 * made, and the constructor copies the ones it keeps into final fields of the same name without
 * inflating or looking anything up.
 */
package com.seldara.yedw.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the search screen. getRoot returns the LinearLayout root.
 */
public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
  @NonNull
      public final LinearLayout root;
  @NonNull
      public final ImageView ivBack;
  @NonNull
      public final ImageView ivClear;
  @NonNull
      public final ImageView ivRefreshRandom;
  @NonNull
      public final ImageView ivSearch;
  @NonNull
      public final LinearLayout layoutSearchHome;
  @NonNull
      public final LinearLayout layoutEmpty;
  @NonNull
      public final LinearLayout layoutResult;
  @NonNull
      public final LinearLayout layoutHistory;
  /**
   * A RecyclerView shows no rows until the caller gives it both an adapter and a layout manager.
   */
  @NonNull
      public final RecyclerView rvResult;
  /**
   * The search text is read from and written to this EditText.
   */
  @NonNull
      public final EditText etSearch;
  /**
   * SmartRefreshLayout is the pull-to-refresh container from the SmartRefreshLayout library; its
   * refresh and load-more callbacks are set by whoever uses the binding.
   */
  @NonNull
      public final SmartRefreshLayout refreshLayout;
  /**
   * FlexboxLayout from Google's flexbox library wraps its children onto a new line when a row runs
   * out of width, so a word group of any length fits the screen width.
   */
  @NonNull
      public final FlexboxLayout flexHotWords;
  @NonNull
      public final FlexboxLayout flexHistory;
  @NonNull
      public final FlexboxLayout flexRandomWords;
  @NonNull
      public final TextView tvClearHistory;
  @NonNull
      public final TextView tvRefreshHot;

    public ActivitySearchBinding(
       @NonNull LinearLayout root,
       @NonNull ImageView ivBack,
       @NonNull ImageView ivClear,
       @NonNull ImageView ivRefreshRandom,
       @NonNull ImageView ivSearch,
       @NonNull LinearLayout layoutSearchHome,
       @NonNull LinearLayout layoutEmpty,
       @NonNull LinearLayout layoutResult,
       @NonNull LinearLayout layoutHistory,
       @NonNull LinearLayout llHotTitle,
       @NonNull FrameLayout flSearchBar,
       @NonNull LinearLayout llRandomTitle,
       @NonNull LinearLayout llHistoryTitle,
       @NonNull LinearLayout llTop,
       @NonNull RecyclerView rvResult,
       @NonNull EditText etSearch,
       @NonNull SmartRefreshLayout refreshLayout,
       @NonNull FlexboxLayout flexHotWords,
       @NonNull FlexboxLayout flexHistory,
       @NonNull FlexboxLayout flexRandomWords,
       @NonNull TextView tvClearHistory,
       @NonNull TextView tvRefreshHot,
       @NonNull ImageView ivRefreshIcon
    ) {
          this.root = root;
          this.ivBack = ivBack;
          this.ivClear = ivClear;
          this.ivRefreshRandom = ivRefreshRandom;
          this.ivSearch = ivSearch;
          this.layoutSearchHome = layoutSearchHome;
          this.layoutEmpty = layoutEmpty;
          this.layoutResult = layoutResult;
          this.layoutHistory = layoutHistory;
          this.rvResult = rvResult;
          this.etSearch = etSearch;
          this.refreshLayout = refreshLayout;
          this.flexHotWords = flexHotWords;
          this.flexHistory = flexHistory;
          this.flexRandomWords = flexRandomWords;
          this.tvClearHistory = tvClearHistory;
          this.tvRefreshHot = tvRefreshHot;
    }
}
