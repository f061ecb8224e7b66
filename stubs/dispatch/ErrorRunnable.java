// Stand-in for an ExoPlayer MediaSourceList event runnable (merged library code builds it); it does nothing.
package dispatch;

public class ErrorRunnable implements Runnable {
    public ErrorRunnable(Object listener, Object periodId, Object payload, int kind) {
    }

    @Override
    public void run() {
    }
}
