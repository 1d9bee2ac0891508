/*
 * Checks where ForegroundLinearLayout puts its foreground drawable. A 100 × 50 layout with 10 px
 * padding is measured, laid out and drawn, and the drawable's bounds are read afterwards. Without
 * attributes the foreground covers the whole view; with XML attributes a centred 48 × 48 icon is
 * placed relative to the padded area.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLinearLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Rect drawAt100x50(ForegroundLinearLayout layout) {
        layout.setPadding(10, 10, 10, 10);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 50);
        layout.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        return layout.getForeground().getBounds();
    }

    @Test
    public void foregroundFillsTheWholeViewByDefault() {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context);
        layout.setForeground(new ColorDrawable(0xFFFF0000));
        // Padding does not shrink a foreground set in code: the bounds are the full 100 × 50.
        assertEquals(new Rect(0, 0, 100, 50), drawAt100x50(layout));
    }

    @Test
    public void attributesFromXmlPlaceTheForegroundInsideThePadding() {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foreground, "@drawable/ic_play")
                .addAttribute(android.R.attr.foregroundGravity, "center")
                .addAttribute(R.attr.foregroundInsidePadding, "false")
                .build());
        // The 48 x 48 drawable is centred in the 80 x 30 area inside the padding.
        assertEquals(new Rect(26, 1, 74, 49), drawAt100x50(layout));
    }
}
