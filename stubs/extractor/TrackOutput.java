// Stand-in for ExoPlayer's TrackOutput (merged library code names it); only the member called.
package extractor;

import exoplayer.Format;

public interface TrackOutput {
    void format(Format format);
}
