/*
 * Shows the videos of one folder and opens the player for a tapped video; the folder's bucket name
 * arrives as the name extra. onCreate reads the name, sets up banner and interstitial ads, and
 * starts one VideoLoadTask. That task empties videos on the UI thread, then queries the external
 * and internal video stores for the bucket in the background. It builds one map per video with its
 * path, display name, formatted duration and size. onPostExecute binds videos to the list through
 * VideoListAdapter and sends taps to Player_acitivity. Leaving through back or the back image
 * shows a loaded interstitial and finishes.
 */
package com.brisatia.player;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Gallery_list_activity extends AppCompatActivity {
    AdView bannerAd;
    ListView gridView;
    InterstitialAd interstitialAd;
    /**
     * Bucket name from the name extra, empty until onCreate reads it, and used as the only
     * selection argument.
     */
    String albumName = "";
    Gallery_list_activity.VideoLoadTask videoTask;
    /**
     * One map per video, cleared in onPreExecute and filled directly by doInBackground, then read
     * by the adapter and the click handler by position.
     */
    ArrayList<HashMap<String, String>> videos = new ArrayList();

    @SuppressLint("StaticFieldLeak")
    final class VideoLoadTask extends AsyncTask {
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing before each load keeps a new run from appending to an earlier run's rows.
            videos.clear();
        }

        protected Object doInBackground(Object... objArr) {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Uri uri2 = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            // duration is read in addition to the album columns so each row can carry its running
            // time.
            String[] projection = new String[]{"_data", "_display_name", "date_modified", "_size", "duration"};
            String[] selectionArgs = new String[]{String.valueOf(albumName)};
            Cursor query = getContentResolver().query(uri, projection, "bucket_display_name = ?", selectionArgs, null);
            Cursor query2 = getContentResolver().query(uri2, projection, "bucket_display_name = ?", selectionArgs, null);
            // External results come first, then internal ones; row positions follow that order,
            // and the click handler passes them on.
            MergeCursor mergeCursor = new MergeCursor(new Cursor[]{query, query2});
            while (mergeCursor.moveToNext()) {
                String path = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow("_data"));
                String displayName = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow("_display_name"));
                String timestamp = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow("date_modified"));
                String size = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow("_size"));
                String duration = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow("duration"));
                String defaultDate = DateHelper.getDefaultDate();
                // Duration is in milliseconds and is reduced to whole seconds. For example,
                // 3,725,000 ms becomes 3725 s, which splits into 1 h 2 min 5 s. A video with no
                // duration yet shows "00:00".
                long totalSeconds = duration == null ? 0 : Long.parseLong(duration);
                totalSeconds /= 1000;
                long seconds = totalSeconds % 60;
                long minutes = (totalSeconds / 60) % 60;
                long hours = (totalSeconds / 3600) % 24;
                String durationText = hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
                // Same unit choice as the album list: 5,000 bytes gives unitIndex 1 and 5,000 /
                // 1024 ≈ 4.88, formatted as 4.9 KB. Zero or negative sizes show as 0.
                long bytes = Long.parseLong(size);
                if (bytes <= 0) {
                    size = "0";
                } else {
                    String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                    int unitIndex = (int) (Math.log10(bytes) / Math.log10(1024.0d));
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append(new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0d, unitIndex)));
                    stringBuilder3.append(" ");
                    stringBuilder3.append(units[unitIndex]);
                    size = stringBuilder3.toString();
                }
                HashMap hashMap = new HashMap();
                // The video's own display name is stored under the album_name key.
                hashMap.put("album_name", displayName);
                hashMap.put("path", path);
                hashMap.put("timestamp", timestamp);
                hashMap.put("date", defaultDate);
                // This put replaces the default date with null, so the date key holds null.
                hashMap.put("date", null);
                hashMap.put("video_duration", durationText);
                hashMap.put("size", size);
                videos.add(hashMap);
            }
            mergeCursor.close();
            return "";
        }

        protected void onPostExecute(Object obj) {
            // The adapter is built over the same videos list, only after the background fill has
            // ended.
            VideoListAdapter videoListAdapter = new VideoListAdapter(Gallery_list_activity.this, Gallery_list_activity.this.videos);
            gridView.setAdapter(videoListAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Sends the tapped video's path and its list position, under the extra
                // songpostion, to Player_acitivity.
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    Intent intent = new Intent(Gallery_list_activity.this, Player_acitivity.class);
                    intent.putExtra("path", Gallery_list_activity.this.videos.get(i).get("path"));
                    intent.putExtra("songpostion", i);
                    Gallery_list_activity.this.startActivity(intent);
                }
            });
        }
    }

    /**
     * Loads a new interstitial only when none is loaded, so closing one queues the next without
     * replacing a ready ad.
     */
    static void reloadInterstitial(Gallery_list_activity gallery_list_activity) {
        if (gallery_list_activity.interstitialAd != null && !gallery_list_activity.interstitialAd.isLoaded()) {
            gallery_list_activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the interstitial only when it has loaded; otherwise nothing is shown and the callers
     * still finish.
     */
    public final void showInterstitial() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null && ad.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    /**
     * Unlike the folder list, one back press finishes, after the interstitial shows if it is
     * ready.
     */
    public void onBackPressed() {
        showInterstitial();
        super.finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery_list_activity);
        MobileAds.initialize(this, getString(R.string.App_id));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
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
                if (adView != null) {
                    adView.removeAllViews();
                }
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

            public final void onAdClosed() {
                Gallery_list_activity.reloadInterstitial(Gallery_list_activity.this);
            }
        });
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new View.OnClickListener() {
            // Calls finish on the activity directly, doing the same as onBackPressed.
            public final void onClick(View view) {
                showInterstitial();
                Gallery_list_activity.super.finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.title);
        // Must be read before the task starts, because doInBackground uses albumName as its
        // selection argument.
        albumName = getIntent().getStringExtra("name");
        textView.setText(albumName);
        gridView = (ListView) findViewById(R.id.galleryGridView);
        if (((float) (getResources().getDisplayMetrics().widthPixels / (((float) getApplicationContext().getResources().getDisplayMetrics().densityDpi) / 160.0f))) < 360.0f) {
            int densityDpi = getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        }
        // The task starts once per onCreate; returning to this screen does not reload it.
        videoTask = new Gallery_list_activity.VideoLoadTask();
        videoTask.execute(new String[0]);
    }
}
