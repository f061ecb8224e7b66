// Stand-in for Bugly's ANR trace file observer (TaskRunnable kind 16, which nothing posts); only the member read.
package crash;

public class AnrTraceObserver {
    public AnrHandler handler;
}
