// Stand-in for the runnable an ExoPlayer renderer EventDispatcher posts when the renderer is disabled
// (merged library code builds it); it does nothing.
package audio;

public class RendererEventRunnable implements Runnable {
    public RendererEventRunnable(Object dispatcher, Object counters, int kind) {
    }

    /**
     * Does nothing, while ExoPlayer's runnable calls the listener.
     */
    @Override
    public void run() {
    }
}
