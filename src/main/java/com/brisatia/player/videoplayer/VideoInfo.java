/*
 * Holds a video's file path plus start, end and current positions, each starting at zero.
 */
package com.brisatia.player.videoplayer;

public final class VideoInfo {

    public String path;
    private int startPos = 0;
    private int endPos = 0;
    private int currentPos = 0;
}
