/*
 * Drives a seek bar's thumb animation toward a tick, updating progress, listeners and indicator on
 * each frame.
 */
package app.ui.indicator;

import android.animation.ValueAnimator;

import com.seldara.yedw.weight.seekbar.custom.IndicatorSeekBar;

public class IndicatorAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final IndicatorSeekBar seekBar;
    public final float startValue;

    public IndicatorAnimatorUpdater(IndicatorSeekBar seekBar, float startValue, int index) {
        this.seekBar = seekBar;
        this.startValue = startValue;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Keeping the old value first lets the change notification compare old and new progress.
        this.seekBar.lastProgress = this.seekBar.progress;
        // The direction comes from where the tick sits: start 50 and tick 30 gives 50 minus the
        // animated value, so the thumb moves down.
        if (this.startValue - this.seekBar.tickProgress[this.index] > 0.0f) {
            this.seekBar.progress = this.startValue - (Float) valueAnimator.getAnimatedValue();
        } else {
            this.seekBar.progress = (Float) valueAnimator.getAnimatedValue() + this.startValue;
        }
        this.seekBar.refreshThumb(this.seekBar.progress);
        // Listeners are told the change did not come from the user.
        IndicatorSeekBar.notifyProgressChanged(this.seekBar, false);
        // The indicator is refreshed only when it exists and is visible.
        if (!(this.seekBar.indicator == null || !this.seekBar.indicatorVisible)) {
            this.seekBar.indicator.refresh();
            this.seekBar.updateIndicator();
        }
        this.seekBar.invalidate();
    }
}
