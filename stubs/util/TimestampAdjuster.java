// Stand-in for ExoPlayer's TimestampAdjuster (merged library code names it); only the member called.
package util;

public class TimestampAdjuster {
    public long adjustTsTimestamp(long pts90Khz) {
        return 0;
    }
}
