// Stand-in for ExoPlayer's SystemHandlerWrapper, its HandlerWrapper implementation (merged library code names
// it); only the member called.
package util;

public class SystemHandlerWrapper implements HandlerWrapper {
    public void post(Runnable task) {
        // Runs at once; ExoPlayer posts to its Handler's looper.
        task.run();
    }
}
