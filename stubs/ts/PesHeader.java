// Stand-in for ExoPlayer's PS SCR reader (merged library code names it); only the member called.
package ts;

import util.ParsableByteArray;

public class PesHeader {
    /** No SCR is read here. */
    public static long readScrValue(ParsableByteArray data) {
        return -9223372036854775807L;
    }
}
