/*
 * Plays one video full screen. onCreate takes the file either from a VIEW intent's data, resolved
 * to a path by MediaPathResolver, or from a "path" extra, and hands it to a VideoView_Customise.
 * Once the video is prepared, a progressUpdater chain refreshes the seek bar every second. The
 * PlayerControls methods change the position, the music volume or the system brightness setting,
 * then start short AsyncTasks that show the new value in an overlay for about two seconds. Lock,
 * pause and control-bar state are shared through static fields: isScreenLocked here, several
 * PlayerConfig fields, and StateFlags' pausedByUser and pausedPosition, which onPrepared and
 * onResume read to keep a user pause. onPrepared also builds the audio track list for a selection
 * dialog, and the back buttons show a loaded interstitial ad before finishing.
 */
package com.brisatia.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.brisatia.player.state.PlayerConfig;
import com.brisatia.player.state.StateFlags;
import com.brisatia.player.videoplayer.MediaPathResolver;
import com.brisatia.player.videoplayer.PlayerControls;
import com.brisatia.player.videoplayer.Seekbar_Verticle;
import com.brisatia.player.videoplayer.VideoGestureHandler;
import com.brisatia.player.videoplayer.VideoInfo;
import com.brisatia.player.videoplayer.VideoView_Customise;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class Player_acitivity extends Activity implements PlayerControls {
	/**
	 * Static lock flag that the lock buttons set and the unlock button clears. While it is true,
	 * seekBackward, seekForward, volumeUp, volumeDown, brightnessUp and brightnessDown do nothing.
	 * Control toggling is gated separately by PlayerConfig.lockState, which the same buttons set
	 * to 55 and back to 0.
	 */
	public static boolean isScreenLocked;
	ImageButton audioButton;
	ImageButton backButton;
	LinearLayout backLayout;
	LinearLayout bottomLayout;
	RelativeLayout brightnessSeekLayout;
	private Seekbar_Verticle brightnessSeekBar;
	/**
	 * Raw value of the system screen_brightness setting, read again before every change;
	 * BrightnessTask shows it as brightness / 17 + 1.
	 */
	private int currentBrightness;
	/**
	 * Music stream volume, read again before each step; the audio track dialog restores this value
	 * when a row other than Disable is picked after Disable had set the stream to 0.
	 */
	int currentVolume;
	TextView endTimeText;
	InterstitialAd interstitialAd;
	ImageView fullscreenButton;
	LinearLayout lockLayout;
	ImageButton lockButton;
	AudioManager audioManager;

	// Hides the overlay text and the volume and brightness bars
	private Runnable hideOverlayRunnable = new Runnable() {
		@Override
		public final void run() {
			// Posted only from onCreate, two seconds after start, so it clears whatever overlay or
			// level bar is up at that moment; later hiding is done by the tasks' onPostExecute and
			// by progressUpdater.
			Player_acitivity.this.volumeSeekLayout.setVisibility(8);
			if (Player_acitivity.this.overlayText.getVisibility() == 0) {
				Player_acitivity.this.overlayText.setVisibility(8);
				Player_acitivity.this.volumeSeekLayout.setVisibility(8);
			}
			if (Player_acitivity.this.volumeSeekLayout.getVisibility() == 0) {
				Player_acitivity.this.volumeSeekLayout.setVisibility(8);
			}
			if (Player_acitivity.this.brightnessSeekLayout.getVisibility() == 0) {
				Player_acitivity.this.brightnessSeekLayout.setVisibility(8);
			}
		}
	};
	TextView overlayText;
	/**
	 * Polls playback once per second on the UI thread through seekBar.postDelayed. Each run copies
	 * the current position into the seek bar and the start time text, then schedules itself again
	 * unless the video is stopped and PlayerConfig.mode is 1, which the pause click sets. Every
	 * run also hides the overlay and both level bars, so while this chain is active an overlay
	 * shown by a task can vanish before its two seconds end.
	 */
	private Runnable progressUpdater = new Runnable() {
		@Override
		public final void run() {
			if (Player_acitivity.this.seekBar != null) {
				Player_acitivity.this.seekBar.setProgress(Player_acitivity.this.videoView.getCurrentPosition());
				Player_acitivity.this.startTimeText.setText(Player_acitivity.formatTime(Player_acitivity.this.videoView.getCurrentPosition()));
			}
			// When playback has stopped and mode is not 1, as at the end of the video, it rewinds
			// to 0 and keeps polling; with mode 1 the chain ends here, and the next play click
			// posts a new one.
			if (!Player_acitivity.this.videoView.isPlaying()) {
				if (PlayerConfig.mode != 1) {
					Player_acitivity.this.videoView.seekTo(0);
					Player_acitivity.this.seekBar.postDelayed(Player_acitivity.this.progressUpdater, 1000);
				}
			} else {
				Player_acitivity.this.seekBar.postDelayed(Player_acitivity.this.progressUpdater, 1000);
			}
			Player_acitivity.this.volumeSeekLayout.setVisibility(8);
			Player_acitivity.this.brightnessSeekLayout.setVisibility(8);
			Player_acitivity.this.overlayText.setVisibility(8);
		}
	};
	ImageButton nextButton;
	LinearLayout nextLayout;
	ImageButton playPauseButton;
	LinearLayout playPauseLayout;
	ImageButton previousButton;
	LinearLayout previousLayout;
	int selectedTrackNo;
	/**
	 * Row index into the MediaStore cursor, read from the "songpostion" extra when the activity is
	 * not opened by a VIEW intent.
	 */
	int songPosition;
	TextView songNameText;
	TextView startTimeText;
	LinearLayout tracksLayout;
	LinearLayout topLayout;

	ImageButton unlockButton;
	LinearLayout screenSizeLayout;
	int videoHeight;
	LinearLayout videoLayout;
	RelativeLayout volumeSeekLayout;
	private Seekbar_Verticle volumeSeekBar;
	ImageButton zoomButton;

	VideoView_Customise videoView;
	int videoWidth;
	MediaPlayer mediaPlayer;
	/**
	 * selectedAudioTrack is a row index into audioTracks, not a MediaPlayer track index; it starts
	 * at 0 and is set by the audio track dialog.
	 */
	public int selectedAudioTrack, pendingAudioTrack = -1, savedState = -1;
	SeekBar seekBar;
	/**
	 * Result of the MediaStore video query filtered by PlayerConfig.label; onCreate moves it to
	 * songPosition.
	 */
	Cursor mediaCursor;
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * Written by the background wait of each overlay task; all five task classes share this one
	 * flag.
	 */
	boolean overlayBusy;
	/**
	 * zoomMode is the step of cycleZoomMode's four-mode cycle, from 0 to 3; screenWidth and
	 * screenHeight hold the display size measured in onCreate.
	 */
	int screenWidth, screenHeight, zoomMode = 0, screenModeSet = -1;
	String videoPath;
	/**
	 * Step in milliseconds for skipForward and skipBackward; the seek tasks use a step based on
	 * the duration instead.
	 */
	private int seekBackStep = 5000;
	private int seekForwardStep = 5000;
	/**
	 * Position that the seek tasks compute in onPreExecute, pass to seekTo and show in the
	 * overlay.
	 */
	private int seekTarget;
	private VideoInfo pathHolder = new VideoInfo();
	/**
	 * Rows built in onPrepared. "language" holds the dialog label and "trackPosition" holds the
	 * index in MediaPlayer.getTrackInfo(). The last row is "Disable", with position -1.
	 */
	ArrayList<HashMap<String, String>> audioTracks = new ArrayList<>();

	/**
	 * Formats milliseconds as mm:ss without rolling minutes into hours. For example, 125,000 gives
	 * min 2 and sec 5, so "02:05", and 3,725,000 gives min 62 and sec 5, so "62:05". Fractions of
	 * a second are dropped by integer division.
	 */
	public static String formatTime(int miliseconds) {
		int min = miliseconds / 60000;
		int sec = (miliseconds - min * 60 * 1000) / 1000;
		String time = (min < 10 ? "0" : "") + min + ":";
		return sec < 10 ? time + "0" + sec : time + sec;
	}

	/**
	 * PlayerConfig.controlsShown picks the animation pair and is flipped afterwards. With 0,
	 * slide_up and top_slide_down play and the flag becomes 1. With 1, slide_down and top_slide_up
	 * play and the flag becomes 0. Each bar's visibility toggles on its own state, independent of
	 * the flag.
	 */
	private void toggleControls() {
		if (PlayerConfig.controlsShown == 0) {
			Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
			this.bottomLayout.startAnimation(slideUp);
			// Both visibility blocks set the fullscreen button, so it ends up matching the top
			// bar, whose block runs second.
			if (this.bottomLayout.getVisibility() == 0) {
				this.bottomLayout.setVisibility(8);
				this.fullscreenButton.setVisibility(8);
			} else {
				this.bottomLayout.setVisibility(0);
				this.fullscreenButton.setVisibility(0);
			}
			Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_slide_down);
			this.topLayout.startAnimation(slideDown);
			if (this.topLayout.getVisibility() == 0) {
				this.topLayout.setVisibility(8);
				this.fullscreenButton.setVisibility(8);
			} else {
				this.topLayout.setVisibility(0);
				this.fullscreenButton.setVisibility(0);
			}
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			new SimpleDateFormat("hh:mm a").format(c.getTime());
			// The flag is flipped after the animations so that the next call plays the opposite
			// pair.
			PlayerConfig.controlsShown = 1;
			return;
		}
		Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
		this.bottomLayout.startAnimation(slideDown);
		if (this.bottomLayout.getVisibility() == 0) {
			this.bottomLayout.setVisibility(8);
			this.fullscreenButton.setVisibility(8);
		} else {
			this.bottomLayout.setVisibility(0);
			this.fullscreenButton.setVisibility(0);
		}
		Animation slideDown2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_slide_up);
		this.topLayout.startAnimation(slideDown2);
		if (this.topLayout.getVisibility() == 0) {
			this.topLayout.setVisibility(8);
			this.fullscreenButton.setVisibility(8);
		} else {
			this.topLayout.setVisibility(0);
			this.fullscreenButton.setVisibility(0);
		}
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(System.currentTimeMillis());
		new SimpleDateFormat("hh:mm a").format(c2.getTime());
		PlayerConfig.controlsShown = 0;
	}

	/**
	 * Sizes the view to the video's own pixel size read from the metadata; a 1280 x 720 file gives
	 * setDimensions(1280, 720). If a dimension is missing, parseInt throws, and cycleZoomMode
	 * catches the exception before it changes zoomMode.
	 */
	private void setOriginalVideoSize() throws IOException {
		MediaMetadataRetriever retriver = new MediaMetadataRetriever();
		retriver.setDataSource(this, Uri.parse(this.videoPath));
		String widthString = retriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
		String heightString = retriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
		retriver.release();
		this.videoView.setDimensions(Integer.parseInt(widthString), Integer.parseInt(heightString));
	}

	/**
	 * Stretches the view to the display width while keeping the video's own height. A display 1080
	 * pixels wide and a video 720 pixels high give setDimensions(1080, 720).
	 */
	private void setFullWidthVideoSize() throws IOException {
		MediaMetadataRetriever retriver = new MediaMetadataRetriever();
		retriver.setDataSource(this, Uri.parse(this.videoPath));
		String widthString = retriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
		String heightString = retriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
		retriver.release();
		Integer.parseInt(widthString); //unused
		int videoHeight = Integer.parseInt(heightString);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		this.videoView.setDimensions(width, videoHeight);
	}

	/**
	 * Makes the view 150 pixels larger than the display in each direction, so its edges fall
	 * outside the screen; a 1080 x 2340 display gives 1230 x 2490.
	 */
	private void setCropVideoSize() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels + 150;
		int height = metrics.heightPixels + 150;
		this.videoView.setDimensions(width, height);
	}

	/**
	 * Fills the display, with the local named width holding heightPixels. When
	 * PlayerConfig.minLength is 1, 500 pixels come off the height, so a 1080 x 1920 display gives
	 * 1080 x 1420; otherwise it gives 1080 x 1920.
	 */
	private void setFullScreenVideoSize() {
		int width;
		if (PlayerConfig.minLength == 1) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			width = metrics.heightPixels;
			this.videoView.setDimensions(metrics.widthPixels, width - 500);
			return;
		}
		DisplayMetrics metrics2 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics2);
		width = metrics2.heightPixels;
		this.videoView.setDimensions(metrics2.widthPixels, width);
	}

	/**
	 * Each call applies the mode after the current one, in the order Original, Full Screen, Crop,
	 * Fit Screen and back to Original, and shows that name in the overlay. The icon set at each
	 * step names the mode the next click will apply; for example, Original leaves ic_full_screen.
	 * onCreate calls this once with zoomMode 0, so playback starts in Original.
	 */
	private void cycleZoomMode() {
		try {
			if (this.zoomMode == 0) {
				setOriginalVideoSize();
				this.zoomButton.setBackgroundResource(R.drawable.ic_full_screen);
				this.overlayText.setVisibility(0);
				this.overlayText.setText("Original");
				this.zoomMode = 1;
			} else if (this.zoomMode == 1) {
				// PlayerConfig.level 1 sends setFullScreenVideoSize into its branch that is 500
				// pixels shorter; any other level gives the full display height.
				if (PlayerConfig.level == 1) {
					PlayerConfig.minLength = 1;
				} else {
					PlayerConfig.minLength = 0;
				}
				setFullScreenVideoSize();
				this.zoomMode = 2;
				this.zoomButton.setBackgroundResource(R.drawable.ic_crop);
				this.overlayText.setVisibility(0);
				this.overlayText.setText("Full Screen");
			} else if (this.zoomMode == 2) {
				setCropVideoSize();
				this.zoomMode = 3;
				this.zoomButton.setBackgroundResource(R.drawable.ic_fit_screen);
				this.overlayText.setVisibility(0);
				this.overlayText.setText("Crop");
			} else if (this.zoomMode == 3) {
				setFullWidthVideoSize();
				this.zoomMode = 0;
				this.zoomButton.setBackgroundResource(R.drawable.ic_original);
				this.overlayText.setVisibility(0);
				this.overlayText.setText("Fit Screen");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The task seeks in onPreExecute on the UI thread; only its two-second wait runs in the
	 * background.
	 */
	@Override
	public void seekBackward() {
		if (!isScreenLocked) {
			new SeekBackTask().execute(new String[0]);
		}
	}

	@Override
	public void seekForward() {
		if (!isScreenLocked) {
			new SeekForwardTask().execute(new String[0]);
		}
	}

	/**
	 * Raises the music stream by one index with flags 0, so no system volume panel is requested,
	 * then VolumeUpTask shows the new level.
	 */
	@Override
	public void volumeUp() {
		if (!isScreenLocked) {
			this.currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.currentVolume + 1, 0);
			new VolumeUpTask().execute(new Void[0]);
		}
	}

	/**
	 * Same as volumeUp, one index lower, followed by VolumeDownTask.
	 */
	@Override
	public void volumeDown() {
		if (!isScreenLocked) {
			this.currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.currentVolume - 1, 0);
			new VolumeDownTask().execute(new Void[0]);
		}
	}

	/**
	 * Writes the system screen_brightness setting one step of 17 higher; for example, 102 becomes
	 * 119, which BrightnessTask shows as level 8. Writing system settings needs the WRITE_SETTINGS
	 * permission; if it is refused, the exception lands in the catch and no overlay is shown.
	 */
	@Override
	public void brightnessUp() {
		try {
			if (!isScreenLocked) {
				this.currentBrightness = Settings.System.getInt(getContentResolver(), "screen_brightness");
				Settings.System.putInt(getContentResolver(), "screen_brightness", this.currentBrightness + 17);
				new BrightnessTask().execute(new Void[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as brightnessUp with the step subtracted: 119 becomes 102, shown as level 7.
	 */
	@Override
	public void brightnessDown() {
		try {
			if (!isScreenLocked) {
				this.currentBrightness = Settings.System.getInt(getContentResolver(), "screen_brightness");
				Settings.System.putInt(getContentResolver(), "screen_brightness", this.currentBrightness - 17);
				new BrightnessTask().execute(new Void[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onControlsTapped() {
		// Ignored while locked (lockState 55). It also hides the overlay and both level bars.
		if (PlayerConfig.lockState != 55) {
			toggleControls();
			this.overlayText.setVisibility(8);
			this.volumeSeekLayout.setVisibility(8);
			this.brightnessSeekLayout.setVisibility(8);
		}
	}

	/**
	 * Maps the display rotation to an ActivityInfo orientation constant: 0 landscape, 1 portrait,
	 * 8 reverse landscape, 9 reverse portrait. When the screen shape fits a device whose natural
	 * orientation is landscape, or the screen is square, rotations 0 to 3 map to 0, 1, 8 and 9.
	 * Otherwise, as on a phone held upright at rotation 0 with 1080 x 2340 pixels, the second
	 * branch maps them to 1, 0, 9 and 8.
	 */
	final int getScreenRotation() {
		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		if (((rotation != 0 && rotation != 2) || height <= width) && ((rotation != 1 && rotation != 3) || width <= height)) {
			if (rotation == 0) {
				return 0;
			}
			if (rotation == 1) {
				return 1;
			}
			if (rotation == 2) {
				return 8;
			}
			if (rotation == 3) {
				return 9;
			}
			return 0;
		}
		if (rotation == 0) {
			return 1;
		}
		if (rotation == 1) {
			return 0;
		}
		if (rotation == 2) {
			return 9;
		}
		if (rotation == 3) {
			return 8;
		}
		return 1;
	}

	/**
	 * Moves forward by seekForwardStep but stops at the duration. At 58,000 ms of a 60,000 ms
	 * video the sum is 63,000, which is past the end, so it seeks to 60,000.
	 */
	public final void skipForward() {
		VideoView_Customise view = this.videoView;
		if (view != null) {
			int millisecond = view.getCurrentPosition();
			if (this.seekForwardStep + millisecond <= this.videoView.getDuration()) {
				this.videoView.seekTo(millisecond + this.seekForwardStep);
				return;
			}
			this.videoView.seekTo(this.videoView.getDuration());
		}
	}

	/**
	 * Moves back by seekBackStep but stops at 0. At 3,000 ms the difference is -2,000, which is
	 * negative, so it seeks to 0.
	 */
	public final void skipBackward() {
		VideoView_Customise view = this.videoView;
		if (view != null) {
			int millisecond = view.getCurrentPosition();
			int i = this.seekBackStep;
			if (millisecond - i >= 0) {
				this.videoView.seekTo(millisecond - i);
				return;
			}
			this.videoView.seekTo(0);
		}
	}

	/**
	 * Shown only when the ad object exists and an ad is loaded. Every exit path calls
	 * this before finish.
	 */
	public final void showInterstitialAd() {
		InterstitialAd ad = this.interstitialAd;
		if (ad != null && ad.isLoaded()) {
			this.interstitialAd.show();
		}
	}

	/**
	 * A loaded ad is shown first; finish and then super.onBackPressed both end the activity.
	 */
	@Override
	public void onBackPressed() {
		showInterstitialAd();
		super.finish();
		super.onBackPressed();
	}

	/**
	 * Sets up the ad, finds the views and wires their listeners, works out the video path from the
	 * intent, and sets the video source last, after the prepared listener is registered. Launches
	 * with the VIEW action use the intent data resolved by MediaPathResolver. Any other launch
	 * reads its cursor row and file path from the "songpostion" and "path" extras.
	 */
	@Override
	@SuppressLint({"NewApi", "ClickableViewAccessibility"})
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//for remove status bar from screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//set view which screen will be open
		setContentView(R.layout.activity_player_acitivity);
		//app id given by google
		MobileAds.initialize(this, getString(R.string.App_id));
		// The first ad load starts here; onAdClosed starts another load after a shown ad is closed
		// and none is ready.
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getString(R.string.interstitial));
		this.interstitialAd.loadAd(new AdRequest.Builder().build());
		this.interstitialAd.setAdListener(new AdListener() {
			@Override
			public final void onAdLoaded() {
			}

			@Override
			public final void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
			}

			@Override
			public final void b() {
			}

			@Override
			public final void onAdClosed() {
				// Loads a new ad when none is ready
				if (Player_acitivity.this.interstitialAd != null && !Player_acitivity.this.interstitialAd.isLoaded()) {
					Player_acitivity.this.interstitialAd.loadAd(new AdRequest.Builder().build());
				}
			}
		});
		this.bottomLayout = (LinearLayout) findViewById(R.id.linearlayoutbottm);
		this.topLayout = (LinearLayout) findViewById(R.id.linearlayouttop);
		this.videoLayout = (LinearLayout) findViewById(R.id.llVideo);
		this.volumeSeekLayout = (RelativeLayout) findViewById(R.id.rlSeekVolume);
		this.brightnessSeekLayout = (RelativeLayout) findViewById(R.id.rlSeekBrightness);
		this.volumeSeekBar = (Seekbar_Verticle) findViewById(R.id.seekVolume);
		this.brightnessSeekBar = (Seekbar_Verticle) findViewById(R.id.seekBrightness);
		this.fullscreenButton = (ImageView) findViewById(R.id.app_video_fullscreen);
		// Requests portrait (1) when getScreenRotation reports landscape (0), and landscape in
		// every other case, including the reverse orientations.
		this.fullscreenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				Player_acitivity.this.setRequestedOrientation(Player_acitivity.this.getScreenRotation() == 0 ? 1 : 0);
				// The icon changes only if the rotation read straight after the request is still
				// landscape.
				if (Player_acitivity.this.getScreenRotation() == 0) {
					Player_acitivity.this.fullscreenButton.setBackgroundResource(R.drawable.ic_screen_rotation);
				}
			}
		});
		this.audioButton = (ImageButton) findViewById(R.id.btnaudio);
		this.tracksLayout = (LinearLayout) findViewById(R.id.llTracks);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		this.screenHeight = displayMetrics.heightPixels;
		this.screenWidth = displayMetrics.widthPixels;
		// The vertical bars only display levels set by the tasks; the volume bar's touch listener
		// consumes every event, so it cannot be dragged.
		this.volumeSeekBar.setClickable(false);
		this.brightnessSeekBar.setClickable(false);
		this.volumeSeekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public final boolean onTouch(View view, MotionEvent motionEvent) {
				return true;
			}
		});
		// A click listener makes each bar clickable, so taps on it are consumed by the bar instead
		// of passing to the views beneath.
		this.bottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
			}
		});
		this.topLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
			}
		});
		// Consumes every touch on the video container; move events are only logged.
		this.videoLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public final boolean onTouch(View view, MotionEvent motionEvent) {
				int x = (int) motionEvent.getX();
				int y = (int) motionEvent.getY();
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_MOVE:
						Log.e("DEBUG", "On touch (move)" + String.valueOf(x) + String.valueOf(y));
						break;
				}
				return true;
			}
		});
		//query for find video info which should be used in player
		String[] projection = {"_id", "_data", "_display_name", "_size", "duration", "date_added"};

		// For a VIEW intent, the album metadata becomes PlayerConfig.label, which filters the
		// MediaStore query below; a file without a duration makes parseLong throw.
		if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
			Uri content_describer1 = getIntent().getData();
			System.out.println("Path-->" + String.valueOf(content_describer1));
			String path = MediaPathResolver.getPath(getApplicationContext(), content_describer1);
			MediaMetadataRetriever retriver = new MediaMetadataRetriever();
			retriver.setDataSource(this, Uri.parse(path));
			String duration = retriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			String label = retriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
			try {
				retriver.release();
			} catch (IOException e) {
			}
			Long.parseLong(duration);
			PlayerConfig.label = label;
		} else {
			this.songPosition = getIntent().getExtras().getInt("songpostion");
		}
		// "audio" is the AUDIO_SERVICE name, which gives the AudioManager that every volume step
		// uses.
		this.audioManager = (AudioManager) getSystemService("audio");
		this.currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		Uri uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

		// The label is wrapped for a LIKE match on _data, so the label "Camera" becomes "%Camera%"
		// and matches any path containing it; a null label becomes the text "%null%".
		String[] selectionArgs = {"%" + PlayerConfig.label + "%"};
		// Rows are sorted with the newest taken first, which is the order that songPosition
		// indexes.
		mediaCursor = managedQuery(uri, projection, "_data like?", selectionArgs, "datetaken DESC");
		this.overlayText = (TextView) findViewById(R.id.txtScalView);
		this.overlayText.setVisibility(View.GONE);
		// Schedules hideOverlayRunnable two seconds after start.
		this.overlayText.postDelayed(this.hideOverlayRunnable, 2000);
		mediaCursor.getColumnNames();
		mediaCursor.getColumnIndex("_data");
		mediaCursor.moveToPosition(this.songPosition);
		if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
			Uri content_describer3 = getIntent().getData();
			System.out.println("Path-->" + String.valueOf(content_describer3));
			String path2 = MediaPathResolver.getPath(getApplicationContext(), content_describer3);
			System.out.println("ss-->" + String.valueOf(path2));
			this.videoPath = path2;
			System.out.println("DDDD---" + this.videoPath);
			MediaMetadataRetriever retriver2 = new MediaMetadataRetriever();
			retriver2.setDataSource(this, Uri.parse(this.videoPath));
			String durationString = retriver2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			retriver2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
			try {
				retriver2.release();
			} catch (IOException e) {
			}
			// Builds PlayerConfig.durationText, with an hours field only when there are hours.
			// 3,725,000 ms gives 1 hour, a remainder of 125,000, 2 minutes and 5 seconds, so
			// "01:02:05"; 125,000 ms gives "02:05".
			int newDuration = (int) Long.parseLong(durationString);
			int hours2 = newDuration / 3600000;
			int remainder = newDuration - 3600000 * hours2;
			int minutes2 = remainder / 60000;
			int seconds2 = (remainder - 60000 * minutes2) / 1000;
			PlayerConfig.durationText = hours2 > 0 ? String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours2), Integer.valueOf(minutes2), Integer.valueOf(seconds2)}) : String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes2), Integer.valueOf(seconds2)});
		} else {
			// Non-VIEW launches pass the file path directly in the "path" extra.
			this.videoPath = getIntent().getStringExtra("path");
			System.out.println("DDDD---" + this.videoPath);
		}
		// For non-VIEW launches, setVideoPath receives pathHolder.path at the end of onCreate.
		this.pathHolder.path = this.videoPath;
		this.seekBar = (SeekBar) findViewById(R.id.seekBar1);
		this.songNameText = (TextView) findViewById(R.id.songname);
		// The title is the last path segment; "/sdcard/Movies/a.mp4" shows "a.mp4".
		this.songNameText.setText(new File(this.videoPath).getName().toString());
		this.unlockButton = (ImageButton) findViewById(R.id.unsreecnlock);
		this.videoView = (VideoView_Customise) findViewById(R.id.video_view);
		this.zoomButton = (ImageButton) findViewById(R.id.zoominout);
		// This first call moves zoomMode from 0 to 1 and applies the Original size.
		cycleZoomMode();
		this.playPauseButton = (ImageButton) findViewById(R.id.puaseplay);
		this.playPauseLayout = (LinearLayout) findViewById(R.id.llPlayPause);
		// Pause records the position in StateFlags, so onResume and onPrepared keep the video
		// paused there. It also sets mode 1, which ends the progressUpdater chain once the chain
		// sees playback stopped. Play clears the flag and the mode, starts the video and posts a
		// new progressUpdater.
		this.playPauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (Player_acitivity.this.videoView.isPlaying()) {
					if (Player_acitivity.this.videoView != null) {
						PlayerConfig.mode = 1;
						StateFlags.pausedPosition = Player_acitivity.this.videoView.getCurrentPosition();
						StateFlags.pausedByUser = true;
						Player_acitivity.this.videoView.pause();
						Player_acitivity.this.seekBar.postDelayed(Player_acitivity.this.progressUpdater, 1000);
						Player_acitivity.this.playPauseButton.setBackgroundResource(R.drawable.ic_play);
						return;
					}
				} else if (Player_acitivity.this.videoView != null) {
					PlayerConfig.mode = 0;
					StateFlags.pausedByUser = false;
					Player_acitivity.this.videoView.start();
					Player_acitivity.this.seekBar.postDelayed(Player_acitivity.this.progressUpdater, 1000);
					Player_acitivity.this.playPauseButton.setBackgroundResource(R.drawable.ic_pause);
				}
			}
		});
		// Same behaviour as the play/pause button, for taps on its surrounding layout.
		this.playPauseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (Player_acitivity.this.videoView.isPlaying()) {
					if (Player_acitivity.this.videoView != null) {
						PlayerConfig.mode = 1;
						StateFlags.pausedPosition = Player_acitivity.this.videoView.getCurrentPosition();
						StateFlags.pausedByUser = true;
						Player_acitivity.this.videoView.pause();
						Player_acitivity.this.seekBar.postDelayed(Player_acitivity.this.progressUpdater, 1000);
						Player_acitivity.this.playPauseButton.setBackgroundResource(R.drawable.ic_play);
						return;
					}
				} else if (Player_acitivity.this.videoView != null) {
					PlayerConfig.mode = 0;
					StateFlags.pausedByUser = false;
					Player_acitivity.this.videoView.start();
					Player_acitivity.this.seekBar.postDelayed(Player_acitivity.this.progressUpdater, 1000);
					Player_acitivity.this.playPauseButton.setBackgroundResource(R.drawable.ic_pause);
				}
			}
		});
		this.nextButton = (ImageButton) findViewById(R.id.btnnext);
		this.nextLayout = (LinearLayout) findViewById(R.id.llNext);
		// For VIEW-intent launches, a tap jumps 3,000 ms ahead with no cap at the duration; other
		// launches use skipForward, with its 5,000 ms step and its cap. The seek bar and time are
		// refreshed here only when paused, because the progressUpdater chain has stopped after a
		// user pause.
		this.nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if ("android.intent.action.VIEW".equals(Player_acitivity.this.getIntent().getAction())) {
					Player_acitivity.this.videoView.getCurrentPosition();
					int position = Player_acitivity.this.videoView.getCurrentPosition() + 3000;
					Player_acitivity.this.videoView.seekTo(position);
					if (!Player_acitivity.this.videoView.isPlaying()) {
						Player_acitivity.this.seekBar.setProgress(Player_acitivity.this.videoView.getCurrentPosition());
						Player_acitivity.this.startTimeText.setText(Player_acitivity.formatTime(Player_acitivity.this.videoView.getCurrentPosition()));
						return;
					}
					return;
				}
				Player_acitivity.this.skipForward();
			}
		});
		// Same as the next button, for its surrounding layout.
		this.nextLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if ("android.intent.action.VIEW".equals(Player_acitivity.this.getIntent().getAction())) {
					Player_acitivity.this.videoView.getCurrentPosition();
					int position = Player_acitivity.this.videoView.getCurrentPosition() + 3000;
					Player_acitivity.this.videoView.seekTo(position);
					if (!Player_acitivity.this.videoView.isPlaying()) {
						Player_acitivity.this.seekBar.setProgress(Player_acitivity.this.videoView.getCurrentPosition());
						Player_acitivity.this.startTimeText.setText(Player_acitivity.formatTime(Player_acitivity.this.videoView.getCurrentPosition()));
						return;
					}
					return;
				}
				Player_acitivity.this.skipForward();
			}
		});
		this.previousButton = (ImageButton) findViewById(R.id.btnprevise);
		this.previousLayout = (LinearLayout) findViewById(R.id.llPrevious);
		// For VIEW-intent launches, a tap jumps 3,000 ms back with no floor at 0; other launches
		// use skipBackward, with its 5,000 ms step and its floor of 0.
		this.previousButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if ("android.intent.action.VIEW".equals(Player_acitivity.this.getIntent().getAction())) {
					Player_acitivity.this.videoView.getCurrentPosition();
					int position = Player_acitivity.this.videoView.getCurrentPosition() - 3000;
					Player_acitivity.this.videoView.seekTo(position);
					if (!Player_acitivity.this.videoView.isPlaying()) {
						Player_acitivity.this.seekBar.setProgress(Player_acitivity.this.videoView.getCurrentPosition());
						Player_acitivity.this.startTimeText.setText(Player_acitivity.formatTime(Player_acitivity.this.videoView.getCurrentPosition()));
						return;
					}
					return;
				}
				Player_acitivity.this.skipBackward();
			}
		});
		// Same as the previous button, for its surrounding layout.
		this.previousLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if ("android.intent.action.VIEW".equals(Player_acitivity.this.getIntent().getAction())) {
					Player_acitivity.this.videoView.getCurrentPosition();
					int position = Player_acitivity.this.videoView.getCurrentPosition() - 3000;
					Player_acitivity.this.videoView.seekTo(position);
					if (!Player_acitivity.this.videoView.isPlaying()) {
						Player_acitivity.this.seekBar.setProgress(Player_acitivity.this.videoView.getCurrentPosition());
						Player_acitivity.this.startTimeText.setText(Player_acitivity.formatTime(Player_acitivity.this.videoView.getCurrentPosition()));
						return;
					}
					return;
				}
				Player_acitivity.this.skipBackward();
			}
		});
		this.backButton = (ImageButton) findViewById(R.id.btnback);
		this.backLayout = (LinearLayout) findViewById(R.id.llBack);
		// Shows a loaded ad, then ends the activity.
		this.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public final void onClick(View view) {
				Player_acitivity.this.showInterstitialAd();
				Player_acitivity.super.finish();
			}
		});
		this.backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public final void onClick(View view) {
				Player_acitivity.this.showInterstitialAd();
				Player_acitivity.super.finish();
			}
		});
		// Looks up the same zoom button again, the one cycleZoomMode already used.
		this.zoomButton = (ImageButton) findViewById(R.id.zoominout);
		this.screenSizeLayout = (LinearLayout) findViewById(R.id.llScreenSize);
		this.zoomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				Player_acitivity.this.cycleZoomMode();
			}
		});
		this.screenSizeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				Player_acitivity.this.cycleZoomMode();
			}
		});
		this.lockButton = (ImageButton) findViewById(R.id.screenlock);
		this.lockLayout = (LinearLayout) findViewById(R.id.llLock);
		// Locking sets isScreenLocked and lockState 55, plays the hide animations and shows the
		// unlock button. Each bar toggles from its own visibility, so a bar that was already
		// hidden is shown again.
		this.lockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				Animation slideDownBottom = AnimationUtils.loadAnimation(Player_acitivity.this.getApplicationContext(), R.anim.slide_down);
				Player_acitivity.isScreenLocked = true;
				Player_acitivity.this.bottomLayout.startAnimation(slideDownBottom);
				if (Player_acitivity.this.bottomLayout.getVisibility() == 0) {
					Player_acitivity.this.bottomLayout.setVisibility(8);
					Player_acitivity.this.fullscreenButton.setVisibility(8);
				} else {
					Player_acitivity.this.bottomLayout.setVisibility(0);
					Player_acitivity.this.fullscreenButton.setVisibility(0);
				}
				Animation slideDown = AnimationUtils.loadAnimation(Player_acitivity.this.getApplicationContext(), R.anim.top_slide_up);
				Player_acitivity.this.topLayout.startAnimation(slideDown);
				if (Player_acitivity.this.topLayout.getVisibility() == 0) {
					Player_acitivity.this.topLayout.setVisibility(8);
					Player_acitivity.this.fullscreenButton.setVisibility(8);
				} else {
					Player_acitivity.this.topLayout.setVisibility(0);
					Player_acitivity.this.fullscreenButton.setVisibility(0);
				}
				Player_acitivity.this.unlockButton.setVisibility(0);
				PlayerConfig.lockState = 55;
			}
		});
		// Same as the lock button, for its surrounding layout.
		this.lockLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				Animation slideDownBottom = AnimationUtils.loadAnimation(Player_acitivity.this.getApplicationContext(), R.anim.slide_down);
				Player_acitivity.isScreenLocked = true;
				Player_acitivity.this.bottomLayout.startAnimation(slideDownBottom);
				if (Player_acitivity.this.bottomLayout.getVisibility() == 0) {
					Player_acitivity.this.bottomLayout.setVisibility(8);
					Player_acitivity.this.fullscreenButton.setVisibility(8);
				} else {
					Player_acitivity.this.bottomLayout.setVisibility(0);
					Player_acitivity.this.fullscreenButton.setVisibility(0);
				}
				Animation slideDown = AnimationUtils.loadAnimation(Player_acitivity.this.getApplicationContext(), R.anim.top_slide_up);
				Player_acitivity.this.topLayout.startAnimation(slideDown);
				if (Player_acitivity.this.topLayout.getVisibility() == 0) {
					Player_acitivity.this.topLayout.setVisibility(8);
					Player_acitivity.this.fullscreenButton.setVisibility(8);
				} else {
					Player_acitivity.this.topLayout.setVisibility(0);
					Player_acitivity.this.fullscreenButton.setVisibility(0);
				}
				Player_acitivity.this.unlockButton.setVisibility(0);
				PlayerConfig.lockState = 55;
			}
		});
		this.unlockButton = (ImageButton) findViewById(R.id.unsreecnlock);
		// Unlocking clears both lock flags, plays the show animations and toggles each bar from
		// its own visibility. Setting controlsShown to 1 makes the next toggleControls call take
		// its hide branch.
		this.unlockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				Player_acitivity.this.unlockButton.setVisibility(8);
				Player_acitivity.isScreenLocked = false;
				Animation slideUp = AnimationUtils.loadAnimation(Player_acitivity.this.getApplicationContext(), R.anim.slide_up);
				Player_acitivity.this.bottomLayout.startAnimation(slideUp);
				if (Player_acitivity.this.bottomLayout.getVisibility() == 0) {
					Player_acitivity.this.bottomLayout.setVisibility(8);
					Player_acitivity.this.fullscreenButton.setVisibility(8);
				} else {
					Player_acitivity.this.bottomLayout.setVisibility(0);
					Player_acitivity.this.fullscreenButton.setVisibility(0);
				}
				Animation slideDown = AnimationUtils.loadAnimation(Player_acitivity.this.getApplicationContext(), R.anim.top_slide_down);
				Player_acitivity.this.topLayout.startAnimation(slideDown);
				if (Player_acitivity.this.topLayout.getVisibility() == 0) {
					Player_acitivity.this.topLayout.setVisibility(8);
					Player_acitivity.this.fullscreenButton.setVisibility(8);
				} else {
					Player_acitivity.this.topLayout.setVisibility(0);
					Player_acitivity.this.fullscreenButton.setVisibility(0);
				}
				PlayerConfig.lockState = 0;
				PlayerConfig.controlsShown = 1;
			}
		});
		this.startTimeText = (TextView) findViewById(R.id.start);
		this.endTimeText = (TextView) findViewById(R.id.end);
		// Runs whenever the source is prepared. If the view is already playing, it is paused;
		// otherwise the video size is stored, and playback starts unless the user had paused. In
		// both cases the seek bar range, the end time, progress polling and the audio track list
		// are set up.
		this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public final void onPrepared(MediaPlayer mediaPlayer) {
				if (Player_acitivity.this.videoView.isPlaying()) {
					Player_acitivity.this.videoView.pause();
				} else {
					Player_acitivity.this.videoWidth = mediaPlayer.getVideoWidth();
					Player_acitivity.this.videoHeight = mediaPlayer.getVideoHeight();
					PlayerConfig.controlsShown = 1;
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(System.currentTimeMillis());
					new SimpleDateFormat("hh:mm a").format(c.getTime());
					// After a user pause, a later prepare keeps the video paused instead of
					// autostarting.
					if (!StateFlags.pausedByUser) {
						Player_acitivity.this.videoView.start();
					}
					Log.e(" ", "FFFFFFFFF");
				}
				Player_acitivity.this.seekBar.setMax(Player_acitivity.this.videoView.getDuration());
				Player_acitivity.this.endTimeText.setText(Player_acitivity.formatTime(Player_acitivity.this.videoView.getDuration()));
				Player_acitivity.this.seekBar.postDelayed(Player_acitivity.this.progressUpdater, 1000);
				// Collects the audio tracks for the track selection dialog
				Player_acitivity.this.mediaPlayer = mediaPlayer;
				Player_acitivity.this.audioTracks = new ArrayList<>();
				MediaPlayer.TrackInfo[] trackInfos = mediaPlayer.getTrackInfo();
				new HashMap<String, String>();
				// Only audio tracks become rows. The row number counts audio tracks only, while
				// trackPosition keeps the index in the full track array. With tracks [video, audio
				// "eng", audio "und"], the rows are "Audio Track #1 - eng" at 1, "Audio Track #2"
				// at 2, then "Disable" at -1.
				for (int i = 0; i < trackInfos.length; i++) {
					HashMap<String, String> map = new HashMap<>();
					Log.e("tracks type", " " + trackInfos[i].getTrackType());
					if (trackInfos[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
						Log.e("tracks", "onInfo: " + trackInfos[i].getLanguage());
						if (trackInfos[i].getLanguage().equals("und")) {
							map.put("language", "Audio Track #" + (Player_acitivity.this.audioTracks.size() + 1));
						} else {
							map.put("language", "Audio Track #" + (Player_acitivity.this.audioTracks.size() + 1) + " - " + trackInfos[i].getLanguage());
						}
						map.put("trackPosition", String.valueOf(i));
						Player_acitivity.this.audioTracks.add(map);
					}
				}
				HashMap<String, String> disableTrack = new HashMap<>();
				disableTrack.put("language", "Disable");
				disableTrack.put("trackPosition", "-1");
				Player_acitivity.this.audioTracks.add(disableTrack);
				// The chosen row's track is selected again, unless it is the first or Disable.
				if (Player_acitivity.this.selectedAudioTrack > 0 && Player_acitivity.this.selectedAudioTrack < Player_acitivity.this.audioTracks.size() - 1) {
					Player_acitivity.this.mediaPlayer.selectTrack(Integer.parseInt(Player_acitivity.this.audioTracks.get(Player_acitivity.this.selectedAudioTrack).get("trackPosition")));
				}
				Log.e(" track no", " " + Player_acitivity.this.selectedTrackNo);
				Player_acitivity.this.audioButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View view) {
						// Choosing the last row mutes the music stream instead of changing tracks;
						// any other row restores currentVolume and selects that row's track. The
						// dialog opens with row 0 checked, then setItemChecked moves the check to
						// selectedAudioTrack once it is shown.
						CharSequence[] items = new CharSequence[Player_acitivity.this.audioTracks.size()];
						for (int i = 0; i < Player_acitivity.this.audioTracks.size(); i++) {
							items[i] = Player_acitivity.this.audioTracks.get(i).get("language");
						}
						AlertDialog.Builder builder = new AlertDialog.Builder(Player_acitivity.this);
						builder.setTitle("Select audio track");
						Log.e("items", " " + Player_acitivity.this.audioTracks.size());
						Log.e("items", " " + items.length);
						builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialog, int item) {
								Player_acitivity.this.selectedAudioTrack = item;
								if (item == Player_acitivity.this.audioTracks.size() - 1) {
									Log.e("disable", " hu");
									Player_acitivity.this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
								} else {
									Player_acitivity.this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Player_acitivity.this.currentVolume, 0);
									Player_acitivity.this.mediaPlayer.selectTrack(Integer.parseInt(Player_acitivity.this.audioTracks.get(item).get("trackPosition")));
									Log.e("bnbn", "onClick: " + String.valueOf(item));
								}
								dialog.dismiss();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
						alert.getListView().setItemChecked(Player_acitivity.this.selectedAudioTrack, true);
					}
				});
			}
		});
		// Sets the source last: VIEW launches use the resolved path as a URI, and other launches
		// use pathHolder.path.
		if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
			Uri content_describer4 = getIntent().getData();
			System.out.println("Path-->" + String.valueOf(content_describer4));
			String cuurent_path = MediaPathResolver.getPath(getApplicationContext(), content_describer4);
			System.out.println("ss-->" + String.valueOf(cuurent_path));
			this.videoView.setVideoURI(Uri.parse(cuurent_path));
		} else {
			System.out.println("DD-->" + this.pathHolder.path);
			this.videoView.setVideoPath(this.pathHolder.path);
		}
		// The handler receives this activity twice, once as the context and once as the
		// PlayerControls whose seek, volume, brightness and tap methods are defined above.
		this.videoView.setOnTouchListener(new VideoGestureHandler(this, this));
		// A click always hides the top bar first, even while locked; toggleControls then runs only
		// when not locked.
		this.videoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				Player_acitivity.this.topLayout.setVisibility(8);
				if (PlayerConfig.lockState != 55) {
					Player_acitivity.this.toggleControls();
				}
			}
		});
		// Only user drags seek the video; the progressUpdater's setProgress calls arrive with
		// fromTouch false and are ignored.
		this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
				if (fromTouch) {
					Player_acitivity.this.videoView.seekTo(progress);
				}
			}

			@Override
			public final void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public final void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	/**
	 * After a user pause, returning to the activity keeps the video paused at
	 * StateFlags.pausedPosition, and the button icon is set to match whether it is playing.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (StateFlags.pausedByUser) {
			this.videoView.pause();
			System.out.println("Value-" + StateFlags.pausedPosition);
			this.videoView.seekTo(StateFlags.pausedPosition);
			System.out.println("Resume");
			if (!this.videoView.isPlaying()) {
				this.playPauseButton.setBackgroundResource(R.drawable.ic_play);
				return;
			}
			this.playPauseButton.setBackgroundResource(R.drawable.ic_pause);
		}
	}

	// Seeks back by a two-hundredth of the duration and shows the overlay for two seconds
	final class SeekBackTask extends AsyncTask {
		private SeekBackTask() {
		}

		/**
		 * AsyncTask runs this off the UI thread, so onPostExecute hides the overlay about two
		 * seconds after onPreExecute showed it.
		 */
		@Override
		protected final Object doInBackground(Object[] objArr) {
			return waitBeforeHide();
		}

		/**
		 * Thread.interrupted only reads and clears this thread's interrupt status; on either
		 * branch overlayBusy is true before the two-second sleep.
		 */
		private String waitBeforeHide() {
			try {
				if (Player_acitivity.this.overlayBusy) {
					Player_acitivity.this.overlayBusy = false;
					Thread.interrupted();
					Player_acitivity.this.overlayBusy = true;
				} else {
					Player_acitivity.this.overlayBusy = true;
				}
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		@SuppressLint("SetTextI18n")
		protected final void onPreExecute() {
			super.onPreExecute();
			Player_acitivity.this.seekTarget = Player_acitivity.this.videoView.getCurrentPosition();
			Player_acitivity.this.overlayText.setVisibility(0);
			// The step is 1/200 of the duration. For a 600,000 ms video that is 3,000 ms, and the
			// overlay shows "-3.0". A video shorter than 200 ms gets a step of 0. The target stops
			// at 0.
			Player_acitivity.this.seekTarget = Math.max(0, Player_acitivity.this.videoView.getCurrentPosition() - (Player_acitivity.this.videoView.getDuration() / 200));
			Player_acitivity.this.videoView.seekTo(Player_acitivity.this.seekTarget);
			// The overlay shows the target time and the step in seconds; for example, at 120,000
			// ms in a 600,000 ms video it shows " 01:57" and then "-3.0".
			Player_acitivity.this.overlayText.setText(" " + Player_acitivity.formatTime(Player_acitivity.this.seekTarget) + "\n-" + (Player_acitivity.this.videoView.getDuration() / 200 / 1000.0F));
			// While the video is paused the progressUpdater chain has stopped, so the seek bar and
			// start time are updated here.
			if (!Player_acitivity.this.videoView.isPlaying()) {
				Player_acitivity.this.seekBar.setProgress(Player_acitivity.this.seekTarget);
				Player_acitivity.this.startTimeText.setText(Player_acitivity.formatTime(Player_acitivity.this.seekTarget));
				Player_acitivity.this.overlayText.setText(" " + Player_acitivity.formatTime(Player_acitivity.this.seekTarget) + "\n-" + (Player_acitivity.this.videoView.getDuration() / 200 / 1000.0F));
			}
		}

		@Override
		protected final void onPostExecute(Object obj) {
			// Runs on the UI thread after the two-second wait.
			Player_acitivity.this.overlayText.setVisibility(8);
		}
	}

	// Seeks forward by a two-hundredth of the duration and shows the overlay for two seconds
	final class SeekForwardTask extends AsyncTask {
		private SeekForwardTask() {
		}

		@Override
		protected final Object doInBackground(Object[] objArr) {
			// Follows the same two-second overlay cycle as SeekBackTask.
			return waitBeforeHide();
		}

		private String waitBeforeHide() {
			try {
				if (Player_acitivity.this.overlayBusy) {
					Player_acitivity.this.overlayBusy = false;
					Thread.interrupted();
					Player_acitivity.this.overlayBusy = true;
				} else {
					Player_acitivity.this.overlayBusy = true;
				}
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		@SuppressLint("SetTextI18n")
		protected final void onPreExecute() {
			super.onPreExecute();
			Player_acitivity.this.seekTarget = Player_acitivity.this.videoView.getCurrentPosition();
			Player_acitivity.this.overlayText.setVisibility(0);
			// Adds 1/200 of the duration, with no cap at the duration; at 120,000 ms in a 600,000
			// ms video the target is 123,000, shown as " 02:03" and "+3.0".
			Player_acitivity.this.seekTarget = Player_acitivity.this.videoView.getCurrentPosition() + (Player_acitivity.this.videoView.getDuration() / 200);
			Player_acitivity.this.videoView.seekTo(Player_acitivity.this.seekTarget);
			Player_acitivity.this.overlayText.setText(" " + Player_acitivity.formatTime(Player_acitivity.this.seekTarget) + "\n+" + (Player_acitivity.this.videoView.getDuration() / 200 / 1000.0F));
			// When paused, the seek bar and start time are refreshed here because no
			// progressUpdater chain is running.
			if (!Player_acitivity.this.videoView.isPlaying()) {
				Player_acitivity.this.seekBar.setProgress(Player_acitivity.this.seekTarget);
				Player_acitivity.this.startTimeText.setText(Player_acitivity.formatTime(Player_acitivity.this.seekTarget));
				Player_acitivity.this.overlayText.setText(" " + Player_acitivity.formatTime(Player_acitivity.this.seekTarget) + "\n+" + (Player_acitivity.this.videoView.getDuration() / 200 / 1000.0F));
			}
		}

		@Override
		protected final void onPostExecute(Object obj) {
			super.onPostExecute((String) obj);
			// Hides the overlay after the wait, on the UI thread.
			Player_acitivity.this.overlayText.setVisibility(8);
		}
	}

	// Shows the raised volume for two seconds
	final class VolumeUpTask extends AsyncTask {
		private VolumeUpTask() {
		}

		@Override
		protected final Object doInBackground(Object[] objArr) {
			// Same two-second cycle as the seek tasks; the wait runs in the background.
			return waitBeforeHide();
		}

		private Void waitBeforeHide() {
			try {
				if (Player_acitivity.this.overlayBusy) {
					Player_acitivity.this.overlayBusy = false;
					Thread.interrupted();
					Player_acitivity.this.overlayBusy = true;
				} else {
					Player_acitivity.this.overlayBusy = true;
				}
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected final void onPreExecute() {
			// Reads the level after volumeUp has changed it. The overlay and the vertical bar show
			// this raw stream index, such as 8 on a stream whose maximum is 15.
			Player_acitivity.this.currentVolume = Player_acitivity.this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if ((Player_acitivity.this.currentVolume <= 0 || Player_acitivity.this.currentVolume >= Player_acitivity.this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) && (Player_acitivity.this.currentVolume <= Player_acitivity.this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3 || Player_acitivity.this.currentVolume >= Player_acitivity.this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) && Player_acitivity.this.currentVolume != 0) {
				int volume = Player_acitivity.this.currentVolume;
				Player_acitivity.this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			}
			Player_acitivity.this.overlayText.setVisibility(0);
			Player_acitivity.this.brightnessSeekLayout.setVisibility(8);
			// Only one level bar shows at a time, so the brightness bar is hidden before the
			// volume bar appears.
			Player_acitivity.this.volumeSeekLayout.setVisibility(0);
			Player_acitivity.this.overlayText.setText("" + Player_acitivity.this.currentVolume);
			Player_acitivity.this.overlayText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(Player_acitivity.this, R.drawable.ic_volume_up), null, null, null);
			Player_acitivity.this.volumeSeekBar.setProgress(Player_acitivity.this.currentVolume);
		}

		@Override
		protected final void onPostExecute(Object obj) {
			super.onPostExecute((Void) obj);
			// After the wait, both the number and the volume bar are hidden.
			Player_acitivity.this.overlayText.setVisibility(8);
			Player_acitivity.this.volumeSeekLayout.setVisibility(8);
		}
	}

	// Shows the lowered volume for two seconds
	final class VolumeDownTask extends AsyncTask {
		private VolumeDownTask() {
		}

		@Override
		protected final Object doInBackground(Object[] objArr) {
			// Same two-second cycle as VolumeUpTask.
			return waitBeforeHide();
		}

		private Void waitBeforeHide() {
			try {
				if (Player_acitivity.this.overlayBusy) {
					Player_acitivity.this.overlayBusy = false;
					Thread.interrupted();
					Player_acitivity.this.overlayBusy = true;
				} else {
					Player_acitivity.this.overlayBusy = true;
				}
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected final void onPreExecute() {
			// Reads the level after volumeDown has lowered it, for the overlay number and the bar.
			Player_acitivity.this.currentVolume = Player_acitivity.this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if ((Player_acitivity.this.currentVolume <= 0 || Player_acitivity.this.currentVolume >= Player_acitivity.this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) && (Player_acitivity.this.currentVolume <= Player_acitivity.this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3 || Player_acitivity.this.currentVolume >= Player_acitivity.this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) && Player_acitivity.this.currentVolume != 0) {
				int volume = Player_acitivity.this.currentVolume;
				Player_acitivity.this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			}
			Player_acitivity.this.overlayText.setText("" + Player_acitivity.this.currentVolume);
			Player_acitivity.this.overlayText.setVisibility(0);
			// Same layout as VolumeUpTask, with the volume-down icon.
			Player_acitivity.this.overlayText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(Player_acitivity.this, R.drawable.ic_volume_down), null, null, null);
			Player_acitivity.this.brightnessSeekLayout.setVisibility(8);
			Player_acitivity.this.volumeSeekLayout.setVisibility(0);
			Player_acitivity.this.volumeSeekBar.setProgress(Player_acitivity.this.currentVolume);
		}

		@Override
		protected final void onPostExecute(Object obj) {
			super.onPostExecute((Void) obj);
			// After the wait, both the number and the volume bar are hidden.
			Player_acitivity.this.overlayText.setVisibility(8);
			Player_acitivity.this.volumeSeekLayout.setVisibility(8);
		}
	}

	// Shows the screen brightness level for two seconds
	final class BrightnessTask extends AsyncTask {
		private BrightnessTask() {
		}

		@Override
		protected final Object doInBackground(Object[] objArr) {
			// Same two-second cycle as the other overlay tasks.
			return waitBeforeHide();
		}

		private Void waitBeforeHide() {
			try {
				if (Player_acitivity.this.overlayBusy) {
					Player_acitivity.this.overlayBusy = false;
					Thread.interrupted();
					Player_acitivity.this.overlayBusy = true;
				} else {
					Player_acitivity.this.overlayBusy = true;
				}
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected final void onPreExecute() {
			try {
				// Reads the value that brightnessUp or brightnessDown just wrote.
				Player_acitivity.this.currentBrightness = Settings.System.getInt(Player_acitivity.this.getContentResolver(), "screen_brightness");
				Player_acitivity.this.overlayText.setVisibility(0);
				Player_acitivity.this.volumeSeekLayout.setVisibility(8);
				Player_acitivity.this.brightnessSeekLayout.setVisibility(0);
				// The level is brightness / 17 + 1, so 0 gives 1, 119 gives 8 and 255 gives 16;
				// the bar progress uses the same number.
				Player_acitivity.this.overlayText.setText("" + ((Player_acitivity.this.currentBrightness / 17) + 1));
				Player_acitivity.this.overlayText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(Player_acitivity.this, R.drawable.ic_brightness), null, null, null);
				Player_acitivity.this.brightnessSeekBar.setProgress((Player_acitivity.this.currentBrightness / 17) + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected final void onPostExecute(Object obj) {
			super.onPostExecute((Void) obj);
			// After the wait, both the number and the brightness bar are hidden.
			Player_acitivity.this.overlayText.setVisibility(8);
			Player_acitivity.this.brightnessSeekLayout.setVisibility(8);
		}
	}

}
