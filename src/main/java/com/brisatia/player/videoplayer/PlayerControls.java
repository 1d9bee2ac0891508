/*
 * Seek, volume and brightness each come as a pair of opposite steps, plus one tap callback; the
 * implementer decides the step sizes.
 */
package com.brisatia.player.videoplayer;

/**
 * What the gestures on the video do; VideoGestureHandler calls these on the player.
 */
public interface PlayerControls {
    void seekBackward();

    void seekForward();

    void volumeUp();

    void volumeDown();

    void brightnessUp();

    void brightnessDown();

    void onControlsTapped();
}
