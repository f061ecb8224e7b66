// Stand-in for Bugly's activity-state holder; only the member read.
package app.lib.logging;

public class ActivityState {
    public static int current;
}
