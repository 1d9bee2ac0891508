package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Reads styled attributes for the views of this package.
 */
public final class e {

    /**
     * The attributes of the set for the styleable, falling back to the default style attribute
     * and then the default style resource.
     */
    public static TypedArray a(Context context, AttributeSet attributeSet, int[] styleable, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(attributeSet, styleable, defStyleAttr, defStyleRes);
    }
}
