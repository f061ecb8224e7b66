// Stand-in for ExoPlayer's VideoFrameReleaseHelper (merged library code names it); only the members set.
package video;

public class VideoFrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;
}
