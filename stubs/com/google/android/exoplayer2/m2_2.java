// Stand-in for ExoPlayer's PlaylistTimeline constant (merged library code names it).
package com.google.android.exoplayer2;

public class m2_2 {
    public static int k;
}
