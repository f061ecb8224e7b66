// Stand-in for ExoPlayer's BinarySearchSeeker.TimestampSearchResult (merged library code names it);
// only the members called.
package extractor;

public class TimestampSearchResult {
    public static final TimestampSearchResult NO_TIMESTAMP_IN_RANGE_RESULT = new TimestampSearchResult(-3, 0, 0);

    public TimestampSearchResult(int type, long timestamp, long bytePosition) {
    }

    /**
     * This stub ignores bytePosition and always returns the no-timestamp-in-range result, unlike
     * ExoPlayer, which returns a target-found result at that position.
     */
    public static TimestampSearchResult targetFoundResult(long bytePosition) {
        return NO_TIMESTAMP_IN_RANGE_RESULT;
    }
}
