package com.brisatia.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    @Before
    public void fillMediaStore() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Host.registerMediaStore();
        Host.addVideo(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "a.mp4", 1536, 125000);
        Host.addVideo(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "b.mp4", 1536, 3725000);
        Host.addVideo(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", "c.mp4", 0, 1000);
        Host.addVideo(MediaStore.Video.Media.INTERNAL_CONTENT_URI, "Clips", "d.mp4", 5242880, 1000);
    }

    private static Gallery_activity start(boolean granted) throws Exception {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        Gallery_activity activity = Host.<Gallery_activity>launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.brisatia.player")).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String row(ListView list, int position) {
        // The adapter gives the row's views the position as id, so they are read through its holder.
        Gallery_activity.AlbumViewHolder row = (Gallery_activity.AlbumViewHolder) list.getAdapter().getView(position, null, list).getTag();
        return row.nameView.getText() + "|" + row.countView.getText() + "|" + row.sizeView.getText();
    }

    @Test
    public void asksForStorageThenLoadsOnceGranted() throws Exception {
        Gallery_activity activity = start(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        ListView list = activity.findViewById(R.id.galleryGridView);
        assertNull(list.getAdapter());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void listsOneRowPerFolderWithCountAndSize() throws Exception {
        ListView list = start(true).findViewById(R.id.galleryGridView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Camera|1 Videos|0", row(list, 0));
        assertEquals("Movies|2 Videos|1.5 KB", row(list, 1));
        assertEquals("Clips|1 Videos|5 MB", row(list, 2));
    }

    @Test
    public void tapOnAFolderOpensItsVideos() throws Exception {
        Gallery_activity activity = start(true);
        shadowOf((ListView) activity.findViewById(R.id.galleryGridView)).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery_list_activity.class.getName(), next.getComponent().getClassName());
        assertEquals("Movies", next.getStringExtra("name"));
    }

    @Test
    public void secondBackFinishes() throws Exception {
        Gallery_activity activity = start(true);
        activity.findViewById(R.id.imgBack).performClick();
        assertEquals(" Press Back again to Exit ", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
