// Stand-in for Bugly's ANR trace summary (j_2 kind 16, which nothing posts); only the member read.
package trace;

public class TraceInfo {
    public long dumpTime;
}
