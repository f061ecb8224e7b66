// Stand-in for ExoPlayer's MediaSourceList (merged library code names it); only the member read.
package com.google.android.exoplayer2;

import util.QueueHolder;

public class v1_2 {
    public QueueHolder i;
}
