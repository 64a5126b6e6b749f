/*
 * Holds the upgrade dialog's views, which the caller passes in. The constructor stores each of
 * them in a final field of the same name and does no lookup.
 */
package com.seldara.yedw.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.seldara.yedw.weight.ScrollTextView;

/**
 * Views of the upgrade dialog. The root FrameLayout is passed twice, as the root and as a view.
 */
public final class DialogUpgradeBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
  @NonNull
      public final FrameLayout rootLayout;
  @NonNull
      public final Button btnCancel;
  /**
   * Its type is the app's ScrollTextView, not a plain TextView, so code that uses this field works
   * against that class.
   */
  @NonNull
      public final ScrollTextView tvContent;
  @NonNull
      public final TextView tvSize;
  @NonNull
      public final Button btnStart;
  @NonNull
      public final TextView tvTime;
  @NonNull
      public final TextView tvTitle;
  @NonNull
      public final TextView tvProgress;
  @NonNull
      public final TextView tvVersion;

    /**
     * The arguments are positional: the two Buttons are btnCancel and btnStart, and most of the
     * others are TextViews. Passing two views of the same type in the wrong order compiles, but it
     * wires the cancel and start actions or the text fields to the wrong views. Neither the
     * FrameLayouts nor the ShadowLayout are checked for null.
     */
    public DialogUpgradeBinding(
       @NonNull FrameLayout rootLayout,
       @NonNull Button btnCancel,
       @NonNull ScrollTextView tvContent,
       @NonNull FrameLayout container,
       @NonNull ShadowLayout shadowLayout,
       @NonNull TextView tvSize,
       @NonNull Button btnStart,
       @NonNull TextView tvTime,
       @NonNull TextView tvTitle,
       @NonNull TextView tvProgress,
       @NonNull TextView tvVersion
    ) {
          this.rootLayout = rootLayout;
          this.btnCancel = btnCancel;
          this.tvContent = tvContent;
          this.tvSize = tvSize;
          this.btnStart = btnStart;
          this.tvTime = tvTime;
          this.tvTitle = tvTitle;
          this.tvProgress = tvProgress;
          this.tvVersion = tvVersion;
    }
}
