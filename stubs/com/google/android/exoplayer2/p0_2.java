// Stand-in for ExoPlayer's Format.Builder (merged library code names it); only the members set.
package com.google.android.exoplayer2;

import java.util.List;

public class p0_2 {
    public String a;
    public String k;
    public int c;
    public int d;
    public int C;
    public List m;
}
