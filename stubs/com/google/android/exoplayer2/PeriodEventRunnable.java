// Stand-in for an ExoPlayer MediaSourceList event runnable that forwards a DRM event carrying only the period
// (merged library code builds it); it does nothing.
package com.google.android.exoplayer2;

public class PeriodEventRunnable implements Runnable {
    public PeriodEventRunnable(Object listener, Object periodId, int kind) {
    }

    /**
     * Does nothing, while ExoPlayer's runnable passes the DRM event to the listener.
     */
    @Override
    public void run() {
    }
}
