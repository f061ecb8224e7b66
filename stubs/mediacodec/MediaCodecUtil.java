// Stand-in for ExoPlayer's MediaCodecUtil (merged library code names it); only getAlternativeCodecMimeType.
package mediacodec;

import exoplayer.Format;

public class MediaCodecUtil {
    /**
     * Always null; ExoPlayer's may return an alternative.
     */
    public static String getAlternativeCodecMimeType(Format format) {
        return null;
    }
}
