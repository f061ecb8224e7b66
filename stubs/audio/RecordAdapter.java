// Stand-in for ExoPlayer's renderer event runnable (merged library code builds it); it does nothing.
package audio;

public class RecordAdapter implements Runnable {
    public RecordAdapter(Object dispatcher, Object counters, int kind) {
    }

    @Override
    public void run() {
    }
}
