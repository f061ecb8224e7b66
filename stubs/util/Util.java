// Stand-in for ExoPlayer's Util (merged library code names it); only the member called.
package util;

public class Util {
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
