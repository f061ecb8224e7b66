// Stand-in for ExoPlayer's TrackOutput (merged library code names it); only the member called.
package extractor;

public interface TrackOutput {
    void format(com.google.android.exoplayer2.q0_2 format);
}
