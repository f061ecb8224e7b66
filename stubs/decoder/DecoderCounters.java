// Stand-in for ExoPlayer's DecoderCounters (merged library code names it); no members are called.
package decoder;

public class DecoderCounters {
}
