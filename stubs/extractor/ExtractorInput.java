// Stand-in for ExoPlayer's ExtractorInput (merged library code names it); only the members called.
package extractor;

public interface ExtractorInput {
    long getPosition();

    long getLength();

    void peekFully(byte[] target, int offset, int length);
}
