// Stand-in for ExoPlayer's Format (merged library code names it); only the members read.
package com.google.android.exoplayer2;

import java.util.List;

public class q0_2 {
    public String a;
    public String l;
    public int c;
    public int d;
    public int l0;
    public List n;

    public q0_2(p0_2 builder) {
        a = builder.a;
        l = builder.k;
        c = builder.c;
        d = builder.d;
        l0 = builder.C;
        n = builder.m;
    }
}
