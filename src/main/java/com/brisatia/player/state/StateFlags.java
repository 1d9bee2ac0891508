package com.brisatia.player.state;

/**
 * Process-wide mutable flags in static fields. pausedPosition starts at 0.
 */
public final class StateFlags {
    public static int pausedPosition = 0;
    public static boolean pausedByUser;
}
