// Stand-in for an ExoPlayer MediaSourceList error runnable (merged library code builds it); it does nothing.
package com.google.android.exoplayer2;

public class LoadErrorRunnable implements Runnable {
    public LoadErrorRunnable(Object listener, Object periodId, Object info, Object data, Object error, boolean canceled, int kind) {
    }

    /**
     * Does nothing, while ExoPlayer's runnable passes the load error to the listener.
     */
    @Override
    public void run() {
    }
}
