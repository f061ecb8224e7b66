// Stand-in for ExoPlayer's ExoPlayerImpl.ComponentListener (merged library code names it): player
// links to the player, whose mediaMetadata is read; both links are typed with this one class.
package com.google.android.exoplayer2;

public class ComponentListener {
    public ComponentListener player;
    public MediaMetadata mediaMetadata;
}
