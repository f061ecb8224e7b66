package model;

import android.media.MediaPlayer;

/**
 * The prepared player of one shot's clip during playback.
 */
public class PlayItem {
    public MediaPlayer player;
    /** Already started in the current run. */
    public boolean played;
}
