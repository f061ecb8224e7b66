// Stand-in for ExoPlayer's PmtReader (merged library code builds it); no members are called.
package ts;

public class TsSectionReader {
    public TsSectionReader(TsExtractor extractor, int pid) {
    }
}
