// Stand-in for ExoPlayer's MediaPeriodId (merged library code names it); only the members called.
package source;

public class MediaPeriodId {
    public Object periodUid;
    public long windowSequenceNumber;

    public MediaPeriodId copyWithPeriodUid(Object uid) {
        return this;
    }
}
