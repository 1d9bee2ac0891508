/*
 * Resolves a video URI to a file path: a file URI gives its own path, any other URI is looked up
 * through the content resolver's _data column.
 */
package com.brisatia.player.videoplayer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Turns the URI of a video handed in by another app into the file path of that video.
 */
public final class MediaPathResolver {

    /**
     * A file:// URI gives its path, a content:// URI the _data column its provider returns for it;
     * null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor, as for a content URI whose row does not exist, gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed in finally, so the cursor is released even if reading the column throws.
            cursor.close();
        }
    }
}
