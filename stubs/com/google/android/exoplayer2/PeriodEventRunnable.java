// Stand-in for an ExoPlayer MediaSourceList period runnable (merged library code builds it); it does nothing.
package com.google.android.exoplayer2;

public class PeriodEventRunnable implements Runnable {
    public PeriodEventRunnable(Object listener, Object periodId, int kind) {
    }

    @Override
    public void run() {
    }
}
