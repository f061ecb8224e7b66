// Stand-in for ExoPlayer's SectionReader wrapper (merged library code builds it); no members are called.
package ts;

public class PesReader {
    public PesReader(TsSectionReader reader) {
    }
}
