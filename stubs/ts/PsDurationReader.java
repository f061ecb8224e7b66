// Stand-in for ExoPlayer's PsDurationReader, the PS SCR reader (merged library code names it); only the
// member called.
package ts;

import util.ParsableByteArray;

public class PsDurationReader {
    /** No SCR is read here. */
    public static long readScrValueFromPack(ParsableByteArray data) {
        // ExoPlayer instead returns the parsed SCR when the pack header holds one.
        return -9223372036854775807L;
    }
}
