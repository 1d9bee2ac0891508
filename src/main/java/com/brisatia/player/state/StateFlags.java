package com.brisatia.player.state;

/**
 * Process-wide mutable flags in static fields. status starts at 0.
 */
public final class StateFlags {
    public static int status = 0;
    public static boolean enabled;
}
