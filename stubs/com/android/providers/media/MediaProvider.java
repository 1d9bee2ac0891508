/*
 * Holds only video rows, in one in-memory table (null database name); getType returns null, and
 * delete and update change nothing and return 0, unlike Android's media provider, which reports
 * MIME types and deletes or updates rows.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Stand-in for the device's media store (Robolectric has none), authority "media": the videos of
 * content://media/{external,internal}/video/media in one SQLite table, a row per video and volume.
 * insert() adds a row as the media scanner does; query() applies the caller's projection,
 * selection, arguments and order through SQLiteQueryBuilder, as the device's provider does.
 * Tests and the README's start register it with Robolectric.
 */
public class MediaProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, volume TEXT, _data TEXT,"
                        + " _display_name TEXT, bucket_display_name TEXT, _size INTEGER, duration INTEGER,"
                        + " date_modified INTEGER, date_added INTEGER, datetaken INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // content://media/<volume>/video/media[/<_id>]
        String[] where = uri.getPathSegments().size() > 3
                ? new String[]{uri.getPathSegments().get(0), uri.getLastPathSegment()}
                : new String[]{uri.getPathSegments().get(0)};
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("video");
        builder.appendWhere(where.length > 1 ? "volume = ? AND _id = ?" : "volume = ?");
        String[] args = new String[where.length + (selectionArgs == null ? 0 : selectionArgs.length)];
        System.arraycopy(where, 0, args, 0, where.length);
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, where.length, selectionArgs.length);
        }
        return builder.query(helper.getReadableDatabase(), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("volume", uri.getPathSegments().get(0));
        return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert("video", null, row));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
