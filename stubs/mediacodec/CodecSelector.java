// Stand-in for ExoPlayer's MediaCodecUtil.getAlternativeCodecMimeType (merged library code names it).
package mediacodec;

import exoplayer.Format;

public class CodecSelector {
    public static String alternativeMimeType(Format format) {
        return null;
    }
}
