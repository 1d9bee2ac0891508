/*
 * Drives the folders screen under Robolectric against a media store holding four videos in three
 * folders across the external and internal volumes. Load tasks run inline by default, so a launch
 * followed by one looper idle shows finished rows. The reload tests swap in a queue to control
 * when background work runs. The tests cover the permission request, the row text, reloads on
 * resume, the tap that opens a folder and the two-step back.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * Order matters: the request is compared element by element against this array.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    @Before
    public void fillMediaStore() {
        // Runs each AsyncTask body on the calling thread, so the load has finished when start()
        // idles the looper; it must be set before launch.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Host.registerMediaStore();
        Host.addVideo(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "a.mp4", 1536, 125000);
        // The Movies row is expected to read 1.5 KB, which is 1536 / 1024, the size of one of its
        // videos rather than the 3072-byte sum.
        Host.addVideo(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "b.mp4", 1536, 3725000);
        // A zero-byte video: its folder row is expected to show a bare 0 as size.
        Host.addVideo(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", "c.mp4", 0, 1000);
        // On the internal volume; 5242880 = 5 × 1024 × 1024 bytes, shown as 5 MB.
        Host.addVideo(MediaStore.Video.Media.INTERNAL_CONTENT_URI, "Clips", "d.mp4", 5242880, 1000);
    }

    /**
     * Grants both storage permissions before launch when asked, resolves the launcher intent
     * through the manifest, and idles the main looper so that results posted by the load tasks are
     * applied.
     */
    private static ActivityController<Gallery_activity> start(boolean granted) throws Exception {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        ActivityController<Gallery_activity> controller = Host.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.brisatia.player"));
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String row(ListView list, int position) {
        // The adapter gives the row's views the position as id, so they are read through its holder.
        Gallery_activity.AlbumViewHolder row = (Gallery_activity.AlbumViewHolder) list.getAdapter().getView(position, null, list).getTag();
        return row.nameView.getText() + "|" + row.countView.getText() + "|" + row.sizeView.getText();
    }

    @Test
    public void asksForStorageThenLoadsOnceGranted() throws Exception {
        // Without the grant, the activity asks for both permissions with request code 1 and leaves
        // the list without an adapter.
        ActivityController<Gallery_activity> controller = start(false);
        Gallery_activity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        ListView list = activity.findViewById(R.id.galleryGridView);
        assertNull(list.getAdapter());

        // The permission dialog pauses the activity; the grant comes back before it resumes, and
        // the device's serial executor runs the load tasks one after the other.
        ArrayDeque<Runnable> queued = new ArrayDeque<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{0, 0});
        controller.resume();
        // Runs the queued tasks in order, including any that a running task queues, until none is
        // left.
        while (!queued.isEmpty()) {
            queued.poll().run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays 3 however many loads ran, so repeated loads add no duplicate folder
        // rows.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void listsOneRowPerFolderWithCountAndSize() throws Exception {
        ListView list = start(true).get().findViewById(R.id.galleryGridView);
        assertEquals(3, list.getAdapter().getCount());
        // Expected order is Camera, Movies, then the internal volume's Clips; the count reads
        // Videos even for one.
        assertEquals("Camera|1 Videos|0", row(list, 0));
        assertEquals("Movies|2 Videos|1.5 KB", row(list, 1));
        assertEquals("Clips|1 Videos|5 MB", row(list, 2));
    }

    @Test
    public void reloadOnResumeKeepsTheShownRowsAndClosesItsCursors() throws Exception {
        ActivityController<Gallery_activity> controller = start(true);
        ListView list = controller.get().findViewById(R.id.galleryGridView);
        // ShadowCloseGuard records an error whenever a guarded object reports it was left open; an
        // unchanged count after the reload shows its cursors were closed.
        int open = ShadowCloseGuard.getErrors().size();
        ArrayDeque<Runnable> queued = new ArrayDeque<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        // The reload is queued here, not run, so the tap below lands while the old rows are still
        // shown.
        controller.pause().resume();
        // A tap while the reload runs opens the folder that the row shows.
        shadowOf(list).performItemClick(1);
        assertEquals("Movies", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("name"));
        // Runs the single queued reload; the shown rows and their count must come out the same.
        queued.poll().run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Movies|2 Videos|1.5 KB", row(list, 1));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void tapOnAFolderOpensItsVideos() throws Exception {
        Gallery_activity activity = start(true).get();
        shadowOf((ListView) activity.findViewById(R.id.galleryGridView)).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The folder name travels in the name extra, the same extra GalleryListActivityTest puts
        // on its intent.
        assertEquals(Gallery_list_activity.class.getName(), next.getComponent().getClassName());
        assertEquals("Movies", next.getStringExtra("name"));
    }

    @Test
    public void secondBackFinishes() throws Exception {
        Gallery_activity activity = start(true).get();
        activity.findViewById(R.id.imgBack).performClick();
        // The first back only shows this toast, spaces included, and keeps the activity open.
        assertEquals(" Press Back again to Exit ", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
