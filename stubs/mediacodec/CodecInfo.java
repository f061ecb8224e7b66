// Stand-in for ExoPlayer's MediaCodecInfo (merged library code names it); only the members used.
package mediacodec;

import exoplayer.Format;

public class CodecInfo {
    public String mimeType;

    public boolean isFormatSupported(Format format, boolean log) {
        return false;
    }
}
