// Stand-in for an ExoPlayer MediaSourceList event runnable that forwards one payload, the MediaLoadData of
// onDownstreamFormatChanged or the error of onDrmSessionManagerError (merged library code builds it); it does
// nothing.
package dispatch;

public class PayloadEventRunnable implements Runnable {
    public PayloadEventRunnable(Object listener, Object periodId, Object payload, int kind) {
    }

    @Override
    public void run() {
    }
}
