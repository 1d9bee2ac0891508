/*
 * Caches one row's thumbnail and text views so getView skips repeated lookups.
 */
package com.brisatia.player;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

final class VideoViewHolder {
    TextView title, duration, size;
    RoundedImageView thumbnail;
}
