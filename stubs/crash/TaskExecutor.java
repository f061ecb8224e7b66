// Stand-in for a serial executor's bookkeeping (merged library code names it); only the members used.
package crash;

public class TaskExecutor {
    public final Object lock = new Object();
    public int activeCount;
}
