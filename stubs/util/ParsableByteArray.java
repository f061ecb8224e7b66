// Stand-in for ExoPlayer's ParsableByteArray (merged library code names it); only the members called.
package util;

/**
 * Nothing here moves position or reads data, unlike ExoPlayer's class.
 */
public class ParsableByteArray {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public void reset(int limit) {
    }

    public void reset(int limit, byte[] data) {
    }

    public void setPosition(int position) {
    }

    public void skipBytes(int count) {
    }

    public int readUnsignedByte() {
        return 0;
    }

    public int readUnsignedShort() {
        return 0;
    }

    public void readBytes(byte[] target, int offset, int length) {
    }
}
