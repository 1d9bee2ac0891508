/*
 * Turns touches on a view into player actions: onTouch passes every event to a GestureDetector
 * whose listener calls the PlayerControls taken from the player activity. Horizontal drags seek
 * forward or back, vertical drags on the left half change brightness and on the right half change
 * volume, and a single tap goes to onControlsTapped. Screen size is read once at construction and
 * used to split the halves.
 */
package com.brisatia.player.videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brisatia.player.Player_acitivity;

public class VideoGestureHandler implements View.OnTouchListener {

    private static final String TAG = "VideoGestureHandler";
    private final GestureDetector detector;
    private PlayerControls controls;
    int screenWidth, screenHeight;

    /**
     * context must be an Activity because it is cast to read display metrics; player is stored
     * through its PlayerControls interface.
     */
    public VideoGestureHandler(final Context context, Player_acitivity player) {
        controls = player;
        detector = new GestureDetector(context, new GestureListener());
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Because onDown returns true, the initial down is consumed and the view keeps sending the
        // rest of the gesture here.
        return detector.onTouchEvent(event);
    }


    final class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public final boolean onDown(final MotionEvent eventDown) {
            Log.d("Gesture ", " onDown");
            return true;
        }

        @Override
        public final boolean onFling(final MotionEvent eventFirst, final MotionEvent eventSecond,
                                     final float velocityX, final float velocityY) {
            return true;
        }

        @Override
        public final void onLongPress(final MotionEvent event) {
            Log.d("Gesture ", " onLongPress");
        }

        @Override
        public final boolean onScroll(final MotionEvent e1, final MotionEvent e2,
                                      final float distanceX, final float distanceY) {

            try {
                // diffX and diffY are the total movement from the gesture start, while distanceX
                // and distanceY are the movement since the previous scroll callback; both must
                // exceed 10 pixels on the dominant axis.
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                Log.e(" ","D--x--"+distanceX);
                Log.e(" ","D--y--"+distanceY);
                Log.e(" ","D--xy--"+diffX);
                Log.e(" ","D--yx--"+diffY);
                // The larger displacement picks the axis: a drag from (100,400) to (160,420) gives
                // diffX 60 against diffY 20, so it counts as horizontal and, being positive, seeks
                // forward.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Each qualifying scroll callback fires one step, so a long drag calls the
                    // seek or adjust methods repeatedly.
                    if (Math.abs(diffX) > 10  && Math.abs(distanceX)>10) {
                        if (diffX > 0) {
                            controls.seekForward();
                        } else {
                            controls.seekBackward();
                        }
                        return true;
                    }
                } else {
                    if (Math.abs(diffY) > 10 && Math.abs(distanceY)>10) {
                        // Vertical swipes are split by the half of the screen they start in
                        if (e1.getX() < screenWidth/2) {
                            // On a 1080-pixel-wide screen the split falls at x 540; a positive
                            // diffY is a downward drag and lowers the level.
                            if (diffY > 0) {
                                Log.e("Gesture ", " onVolumeDown");
                                controls.brightnessDown();
                            } else {
                                Log.e("Gesture ", " onVolumeUp");
                                controls.brightnessUp();
                            }
                            return true;
                        } else {
                            if (diffY > 0) {
                                Log.e("Gesture ", " onVolumeDown");
                                controls.volumeDown();
                            } else {
                                Log.e("Gesture ", " onVolumeUp");
                                controls.volumeUp();
                            }
                            return true;
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Reached for moves under the thresholds or after an exception, leaving the event
            // unconsumed.
            return false;
        }

        @Override
        public final void onShowPress(final MotionEvent event) {
            Log.d("Gesture ", " onShowPress");
        }

        @Override
        public final boolean onSingleTapUp(final MotionEvent motionEvent) {
            Log.d("Gesture ", " onSingleTapUp");
            controls.onControlsTapped();
            return true;
        }
    }

}
