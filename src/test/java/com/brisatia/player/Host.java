/*
 * Registers the media provider under the authority media, inserts video rows through the content
 * resolver and launches activities the way the manifest resolves an intent.
 */
package com.brisatia.player;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the device does for the tests: starts activities from the manifest's intents and keeps the
 * media store (the stand-in in stubs/, registered here).
 */
final class Host {

    static void registerMediaStore() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** Adds a video as the media scanner does; returns its content URI. */
    static Uri addVideo(Uri volume, String folder, String name, long size, Integer duration) {
        ContentValues values = new ContentValues();
        // The path is built as /storage/<folder>/<name>; Movies and a.mp4 give
        // /storage/Movies/a.mp4, the PATH of the player tests.
        values.put("_data", "/storage/" + folder + "/" + name);
        values.put("_display_name", name);
        values.put("bucket_display_name", folder);
        values.put("_size", size);
        // A null duration is stored as SQL NULL, like a row that has not been fully scanned.
        values.put("duration", duration);
        values.put("date_modified", 1700000000L);
        values.put("date_added", 1700000000L);
        // Fixed times; datetaken is 1000 times the other two.
        values.put("datetaken", 1700000000000L);
        // Returns the volume URI with the new row's _id appended; the player test passes this URI
        // on in a view intent.
        return RuntimeEnvironment.getApplication().getContentResolver().insert(volume, values);
    }

    /** Starts the activity that the manifest resolves the intent to, through its whole start. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> launch(Intent intent) throws ClassNotFoundException {
        // If no activity matches, info is null and the next line throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup() runs create, start and resume and makes the view visible; the unchecked cast
        // relies on the caller's T.
        return Robolectric.buildActivity((Class<T>) Class.forName(info.activityInfo.name), intent).setup();
    }
}
