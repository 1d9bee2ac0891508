/*
 * Draws one drawable, the foreground, over a LinearLayoutCompat's children, placed by a gravity
 * inside either the whole view or its padded area. The foreground, its gravity and the padding
 * choice come from XML attributes in the constructor or from the setters. onLayout and
 * onSizeChanged only set foregroundBoundsChanged. draw then recomputes the bounds on the next
 * frame and paints on top of the children. The state, hotspot, jump and verifyDrawable overrides
 * pass view events to the drawable so it can show pressed states and run its animations.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

public class ForegroundLinearLayout extends LinearLayoutCompat {
    /**
     * Area the foreground is placed within; it is reused on each recompute, so draw allocates no
     * Rect.
     */
    private final Rect contentBounds;
    private Drawable foreground;
    private int foregroundGravity;
    protected boolean foregroundInsidePadding;
    // Set when the foreground bounds must be recomputed on the next draw.
    boolean foregroundBoundsChanged;
    /**
     * Output of Gravity.apply, copied into the drawable's bounds.
     */
    private final Rect resolvedBounds;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.contentBounds = new Rect();
        this.resolvedBounds = new Rect();
        // Default gravity is Gravity.FILL, so a foreground with no gravity attribute
        // stretches over the whole area. It must be set before the attributes are read because it
        // is the fallback for getInt.
        this.foregroundGravity = Gravity.FILL;
        this.foregroundInsidePadding = true;
        this.foregroundBoundsChanged = false;
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        this.foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable drawable = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (drawable != null) {
            setForeground(drawable);
        }
        // Defaults to true when the attribute is absent; the typed array is recycled right after,
        // so it is not read again.
        this.foregroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw runs first so the foreground is painted over the children.
        super.draw(canvas);
        if (this.foreground != null) {
            Drawable drawable = this.foreground;
            if (this.foregroundBoundsChanged) {
                this.foregroundBoundsChanged = false;
                int right = getRight() - getLeft();
                int bottom = getBottom() - getTop();
                // When the flag is true the foreground spans the whole view; when false it is
                // inset by padding, so a 200 by 100 view with 10 px padding on each side gives
                // (10, 10, 190, 90).
                if (this.foregroundInsidePadding) {
                    this.contentBounds.set(0, 0, right, bottom);
                } else {
                    this.contentBounds.set(getPaddingLeft(), getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
                }
                // Places the intrinsic size inside the content area by gravity: a 24 by 24
                // drawable with CENTER in (0, 0, 200, 100) gets (88, 38, 112, 62), while FILL
                // takes the whole area.
                Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), this.contentBounds, this.resolvedBounds);
                drawable.setBounds(this.resolvedBounds);
            }
            drawable.draw(canvas);
        }
    }

    @TargetApi(21)
    public void drawableHotspotChanged(float x, float y) {
        // Passes the touch point on so a ripple foreground can start where the user touched;
        // available from API 21.
        super.drawableHotspotChanged(x, y);
        if (this.foreground != null) {
            this.foreground.setHotspot(x, y);
        }
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.foreground != null && this.foreground.isStateful()) {
            this.foreground.setState(getDrawableState());
        }
    }

    public Drawable getForeground() {
        return this.foreground;
    }

    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.foreground != null) {
            this.foreground.jumpToCurrentState();
        }
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // ORed so that an unchanged layout does not clear a recompute still pending from
        // onSizeChanged or an earlier layout.
        this.foregroundBoundsChanged = changed | this.foregroundBoundsChanged;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.foregroundBoundsChanged = true;
    }

    public void setForeground(Drawable drawable) {
        if (this.foreground != drawable) {
            if (this.foreground != null) {
                // The old drawable is detached and its scheduled callbacks cancelled, so it no
                // longer invalidates this view.
                this.foreground.setCallback(null);
                unscheduleDrawable(this.foreground);
            }
            this.foreground = drawable;
            if (this.foreground != null) {
                // A view marked as not drawing skips draw, so drawing is turned on when a
                // foreground is set and off when it is removed.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (this.foregroundGravity == Gravity.FILL) {
                    drawable.getPadding(new Rect());
                }
            } else {
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    /**
     * A gravity with no horizontal part gets START, and one with no vertical part gets TOP; for
     * example CENTER_VERTICAL alone becomes CENTER_VERTICAL | START.
     */
    public void setForegroundGravity(int gravity) {
        if (this.foregroundGravity != gravity) {
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                gravity |= Gravity.START;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            this.foregroundGravity = gravity;
            if (this.foregroundGravity == Gravity.FILL && this.foreground != null) {
                Rect rect = new Rect();
                this.foreground.getPadding(rect);
            }
            requestLayout();
        }
    }

    protected boolean verifyDrawable(Drawable drawable) {
        // Accepting the foreground lets its invalidate and scheduling requests reach this view.
        return super.verifyDrawable(drawable) || drawable == this.foreground;
    }
}
