/*
 * Holds the listen screen's views, which the caller finds or creates and passes in. The
 * constructor only stores each argument in the field of the same name; it neither inflates a
 * layout nor looks anything up.
 */
package com.seldara.yedw.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seldara.yedw.weight.NiceImageView;
import com.seldara.yedw.weight.seekbar.custom.IndicatorSeekBar;

/**
 * Views of the listen screen. getRoot returns the FrameLayout root.
 */
public final class ActivityListenBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        // This is the same FrameLayout that was passed as the first constructor argument.
        return rootLayout;
    }
  @NonNull
      public final FrameLayout rootLayout;
  @NonNull
      public final NiceImageView coverView;
  @NonNull
      public final IndicatorSeekBar seekBar;
  @NonNull
      public final TextView playButton;
  @NonNull
      public final TextView titleText;
  @NonNull
      public final TextView actionButton;
  @NonNull
      public final TextView speedUpButton;
  @NonNull
      public final TextView speedDownButton;

    public ActivityListenBinding(
       @NonNull FrameLayout rootLayout,
       @NonNull NiceImageView coverView,
       @NonNull IndicatorSeekBar seekBar,
       @NonNull TextView playButton,
       @NonNull TextView titleText,
       @NonNull TextView actionButton,
       @NonNull TextView speedUpButton,
       @NonNull TextView speedDownButton
    ) {
          this.rootLayout = rootLayout;
          this.coverView = coverView;
          this.seekBar = seekBar;
          this.playButton = playButton;
          this.titleText = titleText;
          this.actionButton = actionButton;
          this.speedUpButton = speedUpButton;
          this.speedDownButton = speedDownButton;
    }
}
