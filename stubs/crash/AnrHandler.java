// Stand-in for Bugly's ANR handler (TaskRunnable kind 16, which nothing posts); only the members used.
package crash;

public class AnrHandler {
    public long lastAnrTime;

    public boolean tryStartHandling(boolean start) {
        return false;
    }

    public void handleAnr(String tracePath, long dumpTime) {
    }
}
