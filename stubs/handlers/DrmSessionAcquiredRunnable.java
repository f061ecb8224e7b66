// Stand-in for the ExoPlayer MediaSourceList event runnable that forwards onDrmSessionAcquired with the
// session state (merged library code builds it); it does nothing.
package handlers;

public class DrmSessionAcquiredRunnable implements Runnable {
    public DrmSessionAcquiredRunnable(Object listener, Object periodId, int state, int kind) {
    }

    @Override
    public void run() {
    }
}
