// Stand-in for ExoPlayer's SectionReader, the wrapper around a section payload reader (merged library code
// builds it); no members are called.
package ts;

public class SectionReader {
    public SectionReader(PmtReader reader) {
    }
}
