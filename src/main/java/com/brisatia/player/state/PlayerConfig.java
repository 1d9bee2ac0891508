/*
 * Process-wide player settings in public static fields shared by every caller; version starts at 1
 * and the rest default to zero or null.
 */
package com.brisatia.player.state;

public final class PlayerConfig {
    public static int mode;
    public static int controlsShown;
    public static int lockState;
    public static String durationText;
    public static int level;
    public static int maxLength;
    public static int minLength;
    public static String label;
    public static int version = 1;
}
