/*
 * Swaps width and height when measuring and sizing, so the base SeekBar lays itself out along the
 * view's height, then rotates the canvas to draw it upright.
 */
package com.brisatia.player.videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar drawn upright, its minimum at the bottom and its maximum at the top.
 */
public class Seekbar_Verticle extends SeekBar {
    public Seekbar_Verticle(Context context) {
        super(context);
    }

    public Seekbar_Verticle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Seekbar_Verticle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bar lays itself out along its height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped, then the result is swapped back: a 40 × 300 slot is
        // measured as 300 × 40 and reported as 40 × 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the −90° turn the bar's x axis runs upward; shifting by the height puts x = 0 at
        // the bottom edge and x = height at the top.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Places the thumb again along the height.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
