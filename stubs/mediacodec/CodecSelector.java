// Stand-in for ExoPlayer's MediaCodecUtil.getAlternativeCodecMimeType (merged library code names it).
package mediacodec;

public class CodecSelector {
    public static String alternativeMimeType(com.google.android.exoplayer2.q0_2 format) {
        return null;
    }
}
