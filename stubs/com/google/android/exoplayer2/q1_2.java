// Stand-in for an ExoPlayer MediaSourceList error runnable (merged library code builds it); it does nothing.
package com.google.android.exoplayer2;

public class q1_2 implements Runnable {
    public q1_2(Object listener, Object periodId, Object info, Object data, Object error, boolean canceled, int kind) {
    }

    @Override
    public void run() {
    }
}
