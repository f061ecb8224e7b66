// Stand-in for ExoPlayer's PS peekIntAtPosition (merged library code names it); only the member called.
package bytes;

public class ByteUtil {
    public static int peekIntAtPosition(int position, byte[] data) {
        return 0;
    }
}
