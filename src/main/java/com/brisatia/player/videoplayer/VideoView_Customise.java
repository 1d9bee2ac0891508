/*
 * A VideoView whose measured size is set explicitly, 800 by 300 pixels until setDimensions
 * supplies new values.
 */
package com.brisatia.player.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VideoView_Customise extends VideoView {

    int width = 800;
    int height = 300;
    public VideoView_Customise(Context context) {
        super(context);
    }
    public VideoView_Customise(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setDimensions(final int w, final int h) {
        this.height = h;
        this.width = w;
        // Fixing the surface size and requesting layout makes onMeasure run again with the new
        // width and height.
        getHolder().setFixedSize(w, h);
        requestLayout();
        invalidate();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Measure specs from the parent are ignored, so the stored fields alone set the
                // size.
                setMeasuredDimension(width,height);
    }

}
