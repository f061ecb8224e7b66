// Stand-in for ExoPlayer's MediaCodecInfo (merged library code names it); only the members used.
package mediacodec;

import exoplayer.Format;

public class MediaCodecInfo {
    public String mimeType;

    /**
     * Always false; ExoPlayer's checks decoder capabilities.
     */
    public boolean isCodecProfileAndLevelSupported(Format format, boolean checkPerformanceCapabilities) {
        return false;
    }
}
