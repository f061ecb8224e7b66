/*
 * Pairs a shot's MediaPlayer with a started flag.
 */
package model;

import android.media.MediaPlayer;

import java.util.List;

/**
 * The prepared player of one shot's clip during playback.
 */
public class PlayItem {
    public MediaPlayer player;
    /** Already started in the current run. */
    public boolean played;

    /** Releases the players of a list that is about to be rebuilt or dropped. */
    public static void releaseAll(List<PlayItem> items) {
        // Releases each non-null player but keeps the reference, so the list must be rebuilt
        // before its players are used again.
        for (PlayItem item : items) {
            if (item.player != null) {
                item.player.release();
            }
        }
    }
}
