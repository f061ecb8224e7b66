// Stand-in for Bugly's ANR trace summary (TaskRunnable kind 16, which nothing posts); only the member read.
package trace;

public class TraceInfo {
    public long dumpTime;
}
