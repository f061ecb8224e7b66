// Stand-in for ExoPlayer's MediaCodecInfo (merged library code names it); only the members used.
package mediacodec;

public class CodecInfo {
    public String mimeType;

    public boolean isFormatSupported(com.google.android.exoplayer2.q0_2 format, boolean log) {
        return false;
    }
}
