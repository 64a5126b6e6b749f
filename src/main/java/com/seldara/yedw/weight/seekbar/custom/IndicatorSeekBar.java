package com.seldara.yedw.weight.seekbar.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.ui.indicator.IndicatorAnimatorUpdater;
import app.ui.indicator.IndicatorCallback;
import app.ui.indicator.IndicatorHolder;
import app.ui.indicator.IndicatorStyle;

/**
 * Shows a value from 0 to 100 (the read-aloud speed) as a track, its progress part and a thumb,
 * with the value in a bubble above the thumb. It takes no touch of its own.
 */
public class IndicatorSeekBar extends View {
    public static final int MAX = 100;

    public float lastProgress = 0;
    public float progress = 0;
    // One tick per whole value, so tickProgress[i] is i.
    public float[] tickProgress = new float[MAX + 1];
    public float thumbX = 0;
    public IndicatorHolder indicator;
    public boolean indicatorVisible = true;
    public String indicatorText = "0";
    public IndicatorStyle style;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        style = new IndicatorStyle(context);
        for (int i = 0; i <= MAX; i++) {
            tickProgress[i] = i;
        }
        indicator = new IndicatorHolder(this);
        paint.setTypeface(style.typeface);
        paint.setTextSize(style.smallTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    // IndicatorCallback declares no methods, so there is nothing to call it for.
    public void setOnSeekChangeListener(IndicatorCallback listener) {
    }

    // Moves the thumb to the tick of the value (0 to MAX), animating from where it is now.
    public void setProgress(int index) {
        if (animator != null) {
            animator.cancel();
        }
        // The animated value is the distance covered from the start; IndicatorAnimatorUpdater
        // applies it in the direction of the tick.
        animator = ValueAnimator.ofFloat(0f, Math.abs(tickProgress[index] - progress));
        animator.setDuration(200);
        animator.addUpdateListener(new IndicatorAnimatorUpdater(this, progress, index));
        animator.start();
    }

    // A seek listener would hear of the change here; IndicatorCallback has nothing to hear it with.
    public static void notifyProgressChanged(IndicatorSeekBar seekBar, boolean fromUser) {
    }

    public void updateIndicator() {
        indicatorText = String.valueOf(Math.round(progress));
    }

    // The track leaves room at both ends for the thumb and half a bubble.
    public float trackInset() {
        return style.indicatorPadding / 2f + style.spacing;
    }

    public void refreshThumb(float value) {
        float left = getPaddingLeft() + trackInset();
        float right = getWidth() - getPaddingRight() - trackInset();
        thumbX = left + Math.max(0f, right - left) * value / MAX;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshThumb(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = style.indicatorPadding / 2f;
        float centerY = getHeight() - getPaddingBottom() - radius;
        float left = getPaddingLeft() + trackInset();
        float right = getWidth() - getPaddingRight() - trackInset();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(style.paddingY);
        paint.setColor(style.colorGray);
        canvas.drawLine(left, centerY, right, centerY, paint);
        paint.setStrokeWidth(style.paddingY * 2);
        paint.setColor(style.colorProgress);
        canvas.drawLine(left, centerY, thumbX, centerY, paint);
        paint.setColor(style.colorThumb);
        canvas.drawCircle(thumbX, centerY, radius, paint);
        if (indicatorVisible) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float halfWidth = paint.measureText(indicatorText) / 2f + style.spacing / 2f;
            float bottom = centerY - radius - style.paddingY * 2;
            float top = bottom - (metrics.descent - metrics.ascent) - style.paddingY * 2;
            paint.setColor(style.colorIndicator);
            canvas.drawRoundRect(thumbX - halfWidth, top, thumbX + halfWidth, bottom,
                    style.paddingY * 2, style.paddingY * 2, paint);
            paint.setColor(style.colorWhite);
            canvas.drawText(indicatorText, thumbX, bottom - style.paddingY - metrics.descent, paint);
        }
    }
}
