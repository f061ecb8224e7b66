// Stand-in for ExoPlayer's ParsableBitArray (merged library code names it); only the members called.
package extractor;

public class ParsableBitArray {
    public byte[] data;

    public ParsableBitArray(byte[] data, int limit) {
        this.data = data;
    }

    public void setPosition(int position) {
    }

    public void skipBits(int bits) {
    }

    public int readBits(int bits) {
        return 0;
    }
}
