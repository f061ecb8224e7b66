// Stand-in for ExoPlayer's PsBinarySearchSeeker (merged library code names it; there peekIntAtPosition is
// private); only the member called.
package ts;

public class PsBinarySearchSeeker {
    public static int peekIntAtPosition(int position, byte[] data) {
        // Always 0 here; ExoPlayer reads four big-endian bytes at position.
        return 0;
    }
}
