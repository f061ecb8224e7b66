// Stand-in for ExoPlayer's Util.EMPTY_BYTE_ARRAY (merged library code names it).
package util;

public class EmptyBytes {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
}
