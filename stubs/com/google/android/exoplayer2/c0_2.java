// Stand-in for ExoPlayer's ExoPlayerImpl.ComponentListener (merged library code names it): a is the
// player, whose N (media metadata) is read; both links are typed with this one class.
package com.google.android.exoplayer2;

public class c0_2 {
    public c0_2 a;
    public j1_2 N;
}
