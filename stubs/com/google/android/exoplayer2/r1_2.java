// Stand-in for an ExoPlayer MediaSourceList period runnable (merged library code builds it); it does nothing.
package com.google.android.exoplayer2;

public class r1_2 implements Runnable {
    public r1_2(Object listener, Object periodId, int kind) {
    }

    @Override
    public void run() {
    }
}
