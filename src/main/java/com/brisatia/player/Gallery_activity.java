/*
 * Lists the device's video folders with a video count and a formatted size for each, and opens the
 * folder's video list when a row is tapped. Loading needs the storage permissions. onCreate and
 * onResume ask for them when they are missing, and then onRequestPermissionsResult or onResume
 * starts an AlbumLoadTask. That task queries the external and internal video stores off the UI
 * thread and collects rows in its own list. Its onPostExecute copies them into albums, which
 * AlbumAdapter reads to build each row. Banner and interstitial ads are set up in onCreate, and a
 * loaded interstitial is shown after a tap opens a folder.
 */
package com.brisatia.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Gallery_activity extends AppCompatActivity {
    /**
     * The most recent load task; onResume checks its status so a second load does not start while
     * one is pending or running.
     */
    AlbumLoadTask albumTask;
    AdView bannerAd;
    /**
     * Counts back presses for the two-press exit in onBackPressed; nothing resets it.
     */
    private int backPressCount;
    /**
     * Rows shown by the list, one map per folder row with keys album_name, path, timestamp, date
     * and size; changed only in onPostExecute.
     */
    ArrayList<HashMap<String, String>> albums = new ArrayList();
    ListView gridView;
    InterstitialAd interstitialAd;

    /**
     * Binds each album map to a card_album row, reading the same list object it was given rather
     * than a copy.
     */
    final class AlbumAdapter extends BaseAdapter {
        private Activity activity;
        private ArrayList<HashMap<String, String>> albums;

        public int getCount() {
            return albums.size();
        }

        /**
         * Returns the position itself rather than the row map; the click handler looks rows up in
         * albums by position.
         */
        public Object getItem(int i) {
            return Integer.valueOf(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public AlbumAdapter(Activity activity, ArrayList<HashMap<String, String>> arrayList) {
            this.activity = activity;
            albums = arrayList;
        }

        /**
         * Reuses a recycled view and its AlbumViewHolder when one is passed, so inflation and
         * findViewById run only for a new row view.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            AlbumViewHolder albumViewHolder;
            if (view == null) {
                albumViewHolder = new AlbumViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.card_album, viewGroup, false);
                albumViewHolder.thumbnail = (ImageView) view.findViewById(R.id.folder);
                albumViewHolder.countView = (TextView) view.findViewById(R.id.video_count);
                albumViewHolder.nameView = (TextView) view.findViewById(R.id.video_name);
                albumViewHolder.sizeView = (TextView) view.findViewById(R.id.video_size);
                view.setTag(albumViewHolder);
            } else {
                albumViewHolder = (AlbumViewHolder) view.getTag();
            }
            // Each child view's id is replaced by the row position; the holder is found through
            // the view tag, not by id, so reuse still works.
            albumViewHolder.thumbnail.setId(i);
            albumViewHolder.countView.setId(i);
            albumViewHolder.nameView.setId(i);
            albumViewHolder.sizeView.setId(i);
            HashMap<String, String> row = albums.get(i);
            // Any exception while setting the texts is caught, and the row is returned with
            // whatever was set before it.
            try {
                albumViewHolder.nameView.setText(row.get("album_name"));
                // The date key holds the video count text built in doInBackground, so this view
                // shows, for example, 12 Videos.
                albumViewHolder.countView.setText(row.get("date"));
                albumViewHolder.sizeView.setText(row.get("size"));
            } catch (Exception unused) {
            }
            return view;
        }
    }

    /**
     * Builds the album rows off the UI thread and hands them to the list in onPostExecute; it is
     * started with an empty argument array, which doInBackground does not read.
     */
    @SuppressLint("StaticFieldLeak")
    final class AlbumLoadTask extends AsyncTask {
        // Filled in the background. The shown albums list changes only on the UI thread, once the
        // load ends.
        private final ArrayList<HashMap<String, String>> loaded = new ArrayList();

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Object doInBackground(Object... objArr) {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Uri uri2 = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            String[] projection = new String[]{"_data", "bucket_display_name", "date_modified", "_size"};
            // The selection closes the bracket that wraps the where clause and appends GROUP BY
            // bucket_display_name, so each store returns one row per folder, with path, date and
            // size from one video of that group.
            Cursor query = getContentResolver().query(uri, projection, "_data IS NOT NULL) GROUP BY (bucket_display_name", null, null);
            Cursor query2 = getContentResolver().query(uri2, projection, "_data IS NOT NULL) GROUP BY (bucket_display_name", null, null);
            // External rows come first, then internal ones; a folder name found in both stores
            // gives two rows.
            MergeCursor mergeCursor = new MergeCursor(new Cursor[]{query, query2});
            while (mergeCursor.moveToNext()) {
                String path = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow("_data"));
                String bucketName = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow("bucket_display_name"));
                String timestamp = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow("date_modified"));
                String size = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow("_size"));
                Context applicationContext = getApplicationContext();
                String[] selectionArgs = new String[]{String.valueOf(bucketName)};
                // A second pair of queries per folder counts all its videos in both stores; that
                // cursor is closed as soon as the count is read.
                Cursor query3 = applicationContext.getContentResolver().query(uri, projection, "bucket_display_name = ?", selectionArgs, null);
                Cursor query4 = applicationContext.getContentResolver().query(uri2, projection, "bucket_display_name = ?", selectionArgs, null);
                MergeCursor mergeCursor2 = new MergeCursor(new Cursor[]{query3, query4});
                String countText = String.valueOf(mergeCursor2.getCount());
                mergeCursor2.close();
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append(countText);
                stringBuilder3.append(" Videos");
                countText = stringBuilder3.toString();
                String defaultDate = Utils.getDefaultDate();
                // Size uses the largest unit not above it: 1,572,864 bytes gives log base 1024 of
                // about 2.06, so unitIndex 2, and 1,572,864 / 1024² = 1.5, formatted as 1.5 MB. A
                // size of 0 or less becomes 0.
                long bytes = Long.parseLong(size);
                if (bytes <= 0) {
                    size = "0";
                } else {
                    String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                    int unitIndex = (int) (Math.log10(bytes) / Math.log10(1024.0d));
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append(new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0d, unitIndex)));
                    stringBuilder4.append(" ");
                    stringBuilder4.append(units[unitIndex]);
                    size = stringBuilder4.toString();
                }
                HashMap hashMap = new HashMap();
                hashMap.put("album_name", bucketName);
                hashMap.put("path", path);
                hashMap.put("timestamp", timestamp);
                hashMap.put("date", defaultDate);
                // This put replaces the default date, so the date key ends up holding the count
                // text, for example 12 Videos.
                hashMap.put("date", countText);
                hashMap.put("size", size);
                loaded.add(hashMap);
            }
            // Closing the merged cursor closes both store cursors.
            mergeCursor.close();
            return "";
        }

        protected void onPostExecute(Object obj) {
            // Cleared before the new rows go in, so rows from an earlier run are not duplicated.
            albums.clear();
            albums.addAll(loaded);
            // A new adapter is set on each load, so the list redraws from the refreshed albums.
            AlbumAdapter albumAdapter = new AlbumAdapter(Gallery_activity.this, Gallery_activity.this.albums);
            gridView.setAdapter(albumAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Passes the bucket name as the name extra, which Gallery_list_activity reads into
                // albumName, then shows the interstitial only if one has finished loading.
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    Intent intent = new Intent(Gallery_activity.this, Gallery_list_activity.class);
                    intent.putExtra("name", Gallery_activity.this.albums.get(i).get("album_name"));
                    Gallery_activity.this.startActivity(intent);
                    Gallery_activity activity = Gallery_activity.this;
                    if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
                        activity.interstitialAd.show();
                    }
                }
            });
        }
    }

    final class AlbumViewHolder {
        TextView countView;
        TextView nameView;
        TextView sizeView;
        ImageView thumbnail;

        AlbumViewHolder() {
        }
    }

    /**
     * The first press only shows a toast; because the count is never reset, the second press and
     * every later one finish the activity.
     */
    public void onBackPressed() {
        this.backPressCount++;
        if (this.backPressCount > 1) {
            super.finish();
        } else {
            Toast.makeText(getApplicationContext(), " Press Back again to Exit ", Toast.LENGTH_SHORT).show();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery_activity);
        MobileAds.initialize(this, getString(R.string.App_id));
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A second banner is built in code with a size and unit id. The banner from the layout is
        // the one that loads, and once it has loaded the code-made view is emptied and added
        // inside it.
        AdView adView = new AdView(this);
        bannerAd = (AdView) findViewById(R.id.adView);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner));
        bannerAd.loadAd(new AdRequest.Builder().build());
        bannerAd.setAdListener(new AdListener() {
            public final void b() {
            }

            public final void onAdClosed() {
            }

            public final void d() {
            }

            public final void onAdFailedToLoad(int i) {
            }

            public final void onAdLoaded() {
                super.onAdLoaded();
                adView.removeAllViews();
                bannerAd.addView(adView);
            }
        });
        adView.removeAllViews();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            public final void onAdLoaded() {
            }

            public final void b() {
            }

            public final void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            // Closing the interstitial starts loading the next one, so a later folder tap can show
            // an ad again.
            public final void onAdClosed() {
                if (interstitialAd != null && !interstitialAd.isLoaded()) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
        // The back image goes through onBackPressed, so it counts toward the two-press exit.
        ImageView imageView = (ImageView) findViewById(R.id.imgBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        gridView = (ListView) findViewById(R.id.galleryGridView);
        if (((float) (getResources().getDisplayMetrics().widthPixels / (((float) getApplicationContext().getResources().getDisplayMetrics().densityDpi) / 160.0f))) < 360.0f) {
            int densityDpi = getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        }
        // Asks for write and read storage with request code 1, which onRequestPermissionsResult
        // checks before loading.
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (!Utils.checkPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads only for request code 1 and only when the first requested permission was granted.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            albumTask = new AlbumLoadTask();
            albumTask.execute(new String[0]);
        }
    }

    public void onResume() {
        super.onResume();
        // Same permission pair and request code as onCreate; while they are missing nothing loads
        // here, and the result callback starts the load instead.
        String[] strArr = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (!Utils.checkPermissions(this, strArr)) {
            ActivityCompat.requestPermissions(this, strArr, 1);
            return;
        }
        // With permissions held, every resume reloads, including the first one after onCreate,
        // unless a load is still pending or running.
        if (this.albumTask != null && this.albumTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        this.albumTask = new AlbumLoadTask();
        this.albumTask.execute(new String[0]);
    }
}
