/*
 * Binds a web page layout whose LinearLayout root holds the ivBack ImageView, the tvTitle
 * TextView, a SwipeRefreshLayout and a WebView. Every field is public and final, assigned once in
 * the constructor.
 */
package com.seldara.yedw.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns rootLayout, the LinearLayout given first. The WebView is reached through
 * webView, alongside swipeRefresh.
 */
public final class ActivityWebviewBinding implements ViewBinding {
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
      public final TextView tvTitle;
  @NonNull
      public final SwipeRefreshLayout swipeRefresh;
  @NonNull
      public final WebView webView;

    /**
     * Order is fixed: LinearLayout, ImageView, ProgressBar, TextView, SwipeRefreshLayout, WebView.
     * Each type appears once, so a swap of any two arguments fails to compile.
     */
    public ActivityWebviewBinding(
       @NonNull LinearLayout rootLayout,
       @NonNull ImageView ivBack,
       @NonNull ProgressBar progressBar,
       @NonNull TextView tvTitle,
       @NonNull SwipeRefreshLayout swipeRefresh,
       @NonNull WebView webView
    ) {
          this.rootLayout = rootLayout;
          this.ivBack = ivBack;
          this.tvTitle = tvTitle;
          this.swipeRefresh = swipeRefresh;
          this.webView = webView;
    }


}
