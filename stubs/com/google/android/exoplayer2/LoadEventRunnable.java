// Stand-in for an ExoPlayer MediaSourceList event runnable (merged library code builds it); it does nothing.
package com.google.android.exoplayer2;

public class LoadEventRunnable implements Runnable {
    public LoadEventRunnable(Object listener, Object periodId, Object info, Object data, int kind) {
    }

    /**
     * Does nothing, while ExoPlayer's runnable passes the event to the listener.
     */
    @Override
    public void run() {
    }
}
