// Stand-in for ExoPlayer's HandlerWrapper (merged library code names it); only the member called.
package util;

public class TaskQueue implements QueueHolder {
    public void post(Runnable task) {
        task.run();
    }
}
