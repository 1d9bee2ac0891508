/*
 * Opens the videos screen for the Movies folder, as a tap on the folders screen does. The media
 * store holds Movies videos on both volumes, one of them without a duration, and a Camera video
 * that must stay out of the list. The tests read each row's title, duration and size, and check
 * the player intent that a tap sends.
 */
package com.brisatia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GalleryListActivityTest {
    private Gallery_list_activity activity;
    private ListView list;

    @Before
    public void openMovies() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Host.registerMediaStore();
        Host.addVideo(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "a.mp4", 1536, 125000);
        Host.addVideo(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", "c.mp4", 0, 1000);
        // Same folder name on the internal volume: the list is expected to merge both volumes.
        Host.addVideo(MediaStore.Video.Media.INTERNAL_CONTENT_URI, "Movies", "b.mp4", 5242880, 3725000);
        // Not fully scanned yet: the media store has no duration for it.
        Host.addVideo(MediaStore.Video.Media.INTERNAL_CONTENT_URI, "Movies", "e.mp4", 1024, null);
        // The intent a tap on the folders screen sends.
        activity = Host.<Gallery_list_activity>launch(new Intent(RuntimeEnvironment.getApplication(), Gallery_list_activity.class).putExtra("name", "Movies")).get();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.galleryGridView);
    }

    private String row(int position) {
        // The adapter gives the thumbnail the position as id, so rows are read through its holder.
        VideoViewHolder row = (VideoViewHolder) list.getAdapter().getView(position, null, list).getTag();
        // Fails unless a Glide request has been attached to the thumbnail view, so each row is
        // expected to start its thumbnail load.
        assertNotNull(new DrawableImageViewTarget(row.thumbnail).getRequest());
        return row.title.getText() + "|" + row.duration.getText() + "|" + row.size.getText();
    }

    @Test
    public void listsTheFoldersVideosOnBothVolumes() {
        assertEquals("Movies", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(3, list.getAdapter().getCount());
        // 125000 ms is 2 min 5 s, shown as 02:05; 3725000 ms is 1 h 2 min 5 s, shown as 01:02:05
        // with the hour part; a null duration shows 00:00. Sizes divide by 1024: 1536 gives 1.5 KB
        // and 5242880 gives 5 MB.
        assertEquals("a.mp4|02:05|1.5 KB", row(0));
        assertEquals("b.mp4|01:02:05|5 MB", row(1));
        assertEquals("e.mp4|00:00|1 KB", row(2));
    }

    @Test
    public void tapOnAVideoOpensThePlayer() {
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Player_acitivity.class.getName(), next.getComponent().getClassName());
        // The path is the row's _data value, and songpostion, spelled as the key stands, carries
        // the tapped position.
        assertEquals("/storage/Movies/b.mp4", next.getStringExtra("path"));
        assertEquals(1, next.getIntExtra("songpostion", -1));
    }

    @Test
    public void backFinishes() {
        // One press finishes here, unlike the two that the folders screen needs.
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
