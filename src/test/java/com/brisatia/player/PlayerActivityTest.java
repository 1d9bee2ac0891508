/*
 * Exercises the player screen under Robolectric with a shadowed VideoView. Tests open it with the
 * videos screen's intent or with a view intent, and fake the decoder's prepared callback. They
 * then drive buttons, touches and dialogs, and read back the position, labels, icons, volume and
 * brightness. setUp resets the player's static state and discards background tasks, so each test
 * starts unlocked, in the Original zoom mode and with the bars shown. Metadata registered for PATH
 * supplies the 640 × 360 Original size that the zoom test reads.
 */
package com.brisatia.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brisatia.player.state.PlayerConfig;
import com.brisatia.player.state.StateFlags;
import com.brisatia.player.videoplayer.MediaPathResolver;
import com.brisatia.player.videoplayer.VideoView_Customise;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Constructor;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Equals the _data value that Host.addVideo writes for Movies/a.mp4, so the content-URI route
     * and the direct path end at the same file.
     */
    private static final String PATH = "/storage/Movies/a.mp4";
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<Player_acitivity> controller;
    private Player_acitivity activity;
    private VideoView_Customise video;

    @Before
    public void setUp() {
        // The player keeps its state in static fields, which outlive one test.
        StateFlags.pausedByUser = false;
        PlayerConfig.mode = 0;
        PlayerConfig.controlsShown = 0;
        PlayerConfig.lockState = 0;
        Player_acitivity.isScreenLocked = false;
        // The overlays' tasks show at once; their two-second wait before hiding is not run.
        ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
        Host.registerMediaStore();
        // Values tied to PATH; the zoom test expects them back as the 640 × 360 Original size.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.parse(PATH)), 18, "640");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.parse(PATH)), 19, "360");
    }

    /** Opens the player with the intent that a tap on the videos screen sends. */
    private void open() throws Exception {
        // The key is spelled songpostion to match the extra that the videos screen test expects.
        start(new Intent(context, Player_acitivity.class).putExtra("path", PATH).putExtra("songpostion", 0));
    }

    private void start(Intent intent) throws Exception {
        controller = Host.launch(intent);
        activity = controller.get();
        video = activity.findViewById(R.id.video_view);
    }

    /**
     * The duration is set before the prepared listener runs, because the test expects the listener
     * to take it as the seek bar's maximum. The MediaPlayer passed in lets a test observe track
     * calls.
     */
    private void prepare(int duration, MediaPlayer player) {
        shadowOf(video).setDuration(duration);
        shadowOf(video).getOnPreparedListener().onPrepared(player);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * The resource id that the current background was inflated from, which tells the play, pause
     * and zoom icons apart.
     */
    private int background(int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are equal and the meta state is 0; the event is dispatched to
        // the video view so that its touch handling sees it.
        video.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Only one MOVE comes between DOWN and UP, so the whole distance arrives in a single step.
     */
    private void swipe(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    @Test
    public void preparedVideoSetsTheSeekBarAndStarts() throws Exception {
        open();
        assertEquals("a.mp4", text(R.id.songname));
        assertEquals(PATH, shadowOf(video).getVideoPath());
        prepare(600000, new MediaPlayer());
        assertEquals(600000, ((SeekBar) activity.findViewById(R.id.seekBar1)).getMax());
        // 600000 ms is 10 min, shown as 10:00 without an hour part.
        assertEquals("10:00", text(R.id.end));
        assertTrue(video.isPlaying());
    }

    @Test
    public void viewIntentFromAnotherAppPlaysTheResolvedFile() throws Exception {
        Uri uri = Host.addVideo(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "a.mp4", 1536, 600000);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.parse(PATH)), 9, "600000");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.parse(PATH)), 1, "Movies");
        start(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4"));
        // The resolved file path is handed to the view as a URI string, not through the path
        // setter.
        assertEquals(PATH, shadowOf(video).getVideoURIString());
        assertEquals("a.mp4", text(R.id.songname));
        prepare(600000, new MediaPlayer());
        video.seekTo(10000);
        click(R.id.btnnext);
        // Here the step is 3000 ms each way: 10000 goes to 13000 and back to 10000.
        assertEquals(13000, video.getCurrentPosition());
        click(R.id.llPrevious);
        assertEquals(10000, video.getCurrentPosition());
    }

    @Test
    public void pathResolverReadsFileAndContentUris() {
        Uri uri = Host.addVideo(MediaStore.Video.Media.INTERNAL_CONTENT_URI, "Clips", "d.mp4", 1, 1);
        assertEquals("/storage/Clips/d.mp4", MediaPathResolver.getPath(context, uri));
        assertEquals("/sdcard/x.mp4", MediaPathResolver.getPath(context, Uri.parse("file:///sdcard/x.mp4")));
        // No row has _id 99, so the cursor is empty and the resolver returns null.
        assertNull(MediaPathResolver.getPath(context, Uri.parse("content://media/external/video/media/99")));
    }

    @Test
    public void userPauseIsKeptThroughResume() throws Exception {
        open();
        prepare(600000, new MediaPlayer());
        video.seekTo(42000);
        click(R.id.puaseplay);
        assertFalse(video.isPlaying());
        assertEquals(R.drawable.ic_play, background(R.id.puaseplay));
        // The position moves to 0 while the user has paused; after the resume, the position at the
        // tap, 42000, comes back and the play icon stays.
        video.seekTo(0);
        controller.pause().resume();
        assertFalse(video.isPlaying());
        assertEquals(42000, video.getCurrentPosition());
        assertEquals(R.drawable.ic_play, background(R.id.puaseplay));
        click(R.id.llPlayPause);
        assertTrue(video.isPlaying());
        assertEquals(R.drawable.ic_pause, background(R.id.puaseplay));
        video.seekTo(50000);
        // Once playing again, a resume keeps the latest position, 50000, and keeps playing.
        controller.pause().resume();
        assertTrue(video.isPlaying());
        assertEquals(50000, video.getCurrentPosition());
    }

    @Test
    public void nextAndPreviousStepFiveSecondsWithinTheVideo() throws Exception {
        open();
        prepare(60000, new MediaPlayer());
        video.seekTo(50000);
        click(R.id.btnnext);
        assertEquals(55000, video.getCurrentPosition());
        // 55000 + 5000 reaches the 60000 duration; below, 3000 − 5000 stops at 0.
        click(R.id.llNext);
        assertEquals(60000, video.getCurrentPosition());
        video.seekTo(8000);
        click(R.id.btnprevise);
        assertEquals(3000, video.getCurrentPosition());
        click(R.id.llPrevious);
        assertEquals(0, video.getCurrentPosition());
    }

    private String zoom(int id) {
        if (id != 0) {
            click(id);
        }
        // Both specs are 0, that is UNSPECIFIED with size 0, so the size comes from the view's own
        // zoom rules.
        video.measure(0, 0);
        return text(R.id.txtScalView) + " " + video.getMeasuredWidth() + "x" + video.getMeasuredHeight();
    }

    @Test
    public void zoomCyclesThroughTheFourSizes() throws Exception {
        open();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        assertEquals("Original 640x360", zoom(0));
        // The button shows the icon of the mode that a tap moves to; zoominout and llScreenSize
        // both advance the same cycle.
        assertEquals(R.drawable.ic_full_screen, background(R.id.zoominout));
        assertEquals("Full Screen " + width + "x" + height, zoom(R.id.zoominout));
        assertEquals(R.drawable.ic_crop, background(R.id.zoominout));
        // Crop adds 150 px to each dimension of the display size.
        assertEquals("Crop " + (width + 150) + "x" + (height + 150), zoom(R.id.llScreenSize));
        assertEquals(R.drawable.ic_fit_screen, background(R.id.zoominout));
        // Fit Screen takes the display width and keeps the video's 360 height.
        assertEquals("Fit Screen " + width + "x360", zoom(R.id.zoominout));
        assertEquals(R.drawable.ic_original, background(R.id.zoominout));
        assertEquals("Original 640x360", zoom(R.id.zoominout));
    }

    @Test
    public void lockBlocksGesturesAndTapsUntilUnlocked() throws Exception {
        open();
        prepare(600000, new MediaPlayer());
        click(R.id.screenlock);
        assertEquals(View.GONE, visibility(R.id.linearlayouttop));
        assertEquals(View.GONE, visibility(R.id.linearlayoutbottm));
        assertEquals(View.VISIBLE, visibility(R.id.unsreecnlock));
        // While locked, a horizontal swipe does not seek and a tap does not bring the bars back.
        swipe(50, 200, 250, 200);
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertEquals(0, video.getCurrentPosition());
        assertEquals(View.GONE, visibility(R.id.linearlayoutbottm));

        click(R.id.unsreecnlock);
        assertEquals(View.VISIBLE, visibility(R.id.linearlayouttop));
        assertEquals(View.VISIBLE, visibility(R.id.linearlayoutbottm));
        assertEquals(View.GONE, visibility(R.id.unsreecnlock));
        swipe(50, 200, 250, 200);
        // Unlocked, the same 200 px swipe to the right moves 0 to 3000.
        assertEquals(3000, video.getCurrentPosition());
    }

    @Test
    public void rotateFlipsBetweenPortraitAndLandscape() throws Exception {
        open();
        click(R.id.app_video_fullscreen);
        assertEquals(0, activity.getRequestedOrientation());
        // +land switches the configuration to landscape, so the second tap must request the other
        // orientation.
        RuntimeEnvironment.setQualifiers("+land");
        click(R.id.app_video_fullscreen);
        assertEquals(1, activity.getRequestedOrientation());
    }

    /** A decoder with a video track and two audio tracks, one of undetermined language. */
    static final class TwoAudioTracks extends MediaPlayer {
        /**
         * Stays -1 until selectTrack is called; after that it holds the last index passed.
         */
        int selected = -1;

        @Override
        public TrackInfo[] getTrackInfo() {
            try {
                // TrackInfo's hidden (type, format) constructor; if it is missing, the test fails
                // with an AssertionError.
                Constructor<TrackInfo> track = TrackInfo.class.getDeclaredConstructor(int.class, MediaFormat.class);
                track.setAccessible(true);
                MediaFormat english = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
                english.setString(MediaFormat.KEY_LANGUAGE, "eng");
                // Indices: 0 is video, 1 is audio without a language, 2 is audio tagged eng.
                return new TrackInfo[]{track.newInstance(1, new MediaFormat()),
                        track.newInstance(2, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)), track.newInstance(2, english)};
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void selectTrack(int index) {
            selected = index;
        }
    }

    @Test
    public void audioTrackDialogSelectsATrackOrMutes() throws Exception {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        open();
        TwoAudioTracks player = new TwoAudioTracks();
        prepare(600000, player);
        click(R.id.btnaudio);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the audio tracks are listed, numbered from 1, with the language after a dash when
        // it is set, then Disable. Item 1 maps to track index 2 because the video track is
        // skipped.
        assertArrayEquals(new CharSequence[]{"Audio Track #1", "Audio Track #2 - eng", "Disable"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(1);
        assertEquals(2, player.selected);
        // Picking a track leaves the music volume at 5.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Prepared again, as on a return to the app, the video keeps the chosen track.
        player.selected = -1;
        // Second prepare with the selection cleared: the player is expected to select index 2
        // again by itself.
        prepare(600000, player);
        assertEquals(2, player.selected);
        click(R.id.btnaudio);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Disable mutes by setting the music stream volume to 0.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void draggingTheSeekBarSeeks() throws Exception {
        open();
        prepare(600000, new MediaPlayer());
        SeekBar seekBar = activity.findViewById(R.id.seekBar1);
        // A change made by the user (fromUser true) seeks straight to its progress.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 7000, true);
        assertEquals(7000, video.getCurrentPosition());
        seekBar.setProgress(9000);
        // setProgress from code reports fromUser false, so the position stays at 7000.
        assertEquals(7000, video.getCurrentPosition());
    }

    @Test
    public void swipesSeekAndSetBrightnessAndVolume() throws Exception {
        open();
        prepare(600000, new MediaPlayer());
        video.seekTo(10000);
        swipe(50, 200, 250, 200);
        // A 200 px swipe to the right seeks +3000 ms; the overlay shows the new time and the
        // offset in seconds.
        assertEquals(13000, video.getCurrentPosition());
        assertEquals(" 00:13\n+3.0", text(R.id.txtScalView));
        swipe(250, 200, 50, 200);
        assertEquals(10000, video.getCurrentPosition());

        Settings.System.putInt(context.getContentResolver(), "screen_brightness", 100);
        // An upward swipe of 200 px at x 50 turns the brightness setting from 100 into 117, and
        // the overlay shows 7.
        swipe(50, 300, 50, 100);
        assertEquals(117, Settings.System.getInt(context.getContentResolver(), "screen_brightness", 0));
        assertEquals("7", text(R.id.txtScalView));
        // The overlay's icon is given 48 px bounds.
        assertEquals(48, ((TextView) activity.findViewById(R.id.txtScalView)).getCompoundDrawables()[0].getBounds().width());
        assertEquals(View.VISIBLE, visibility(R.id.rlSeekBrightness));

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The same swipe at x 300 raises the music volume one step, from 5 to 6, and the volume
        // bar follows.
        swipe(300, 300, 300, 100);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("6", text(R.id.txtScalView));
        assertEquals(48, ((TextView) activity.findViewById(R.id.txtScalView)).getCompoundDrawables()[0].getBounds().width());
        assertEquals(View.VISIBLE, visibility(R.id.rlSeekVolume));
        assertEquals(6, ((SeekBar) activity.findViewById(R.id.seekVolume)).getProgress());
    }

    @Test
    public void singleTapTogglesTheBars() throws Exception {
        open();
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        // The bars start shown, so the first tap hides them and the second shows them.
        assertEquals(View.GONE, visibility(R.id.linearlayouttop));
        assertEquals(View.GONE, visibility(R.id.linearlayoutbottm));
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertEquals(View.VISIBLE, visibility(R.id.linearlayouttop));
    }

    @Test
    public void progressFollowsTheVideoAndRewindsWhenItStops() throws Exception {
        open();
        prepare(600000, new MediaPlayer());
        video.seekTo(5000);
        // One second of looper time lets the periodic update copy the position into the seek bar
        // and the start label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5000, ((SeekBar) activity.findViewById(R.id.seekBar1)).getProgress());
        assertEquals("00:05", text(R.id.start));
        video.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After playback stops, the next update is expected to rewind to 0.
        assertEquals(0, video.getCurrentPosition());
    }

    @Test
    public void backFinishes() throws Exception {
        open();
        click(R.id.btnback);
        assertTrue(activity.isFinishing());
    }
}
