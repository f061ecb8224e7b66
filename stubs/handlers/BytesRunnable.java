// Stand-in for an ExoPlayer MediaSourceList event runnable (merged library code builds it); it does nothing.
package handlers;

public class BytesRunnable implements Runnable {
    public BytesRunnable(Object listener, Object periodId, int bytes, int kind) {
    }

    @Override
    public void run() {
    }
}
