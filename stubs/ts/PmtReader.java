// Stand-in for ExoPlayer's TsExtractor.PmtReader (merged library code builds it); no members are called.
package ts;

public class PmtReader {
    public PmtReader(TsExtractor extractor, int pid) {
    }
}
