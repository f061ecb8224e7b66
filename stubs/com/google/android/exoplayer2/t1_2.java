// Stand-in for ExoPlayer's MediaSourceList.MediaSourceHolder (merged library code names it); only the
// members read.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.List;

public class t1_2 {
    public Object b;
    public final List c = new ArrayList();
    public int d;
}
