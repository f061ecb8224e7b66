// Stand-in for Bugly's ANR trace file observer (j_2 kind 16, which nothing posts); only the member read.
package crash;

public class AnrTraceObserver {
    public AnrHandler handler;
}
