// Stand-in for ExoPlayer's FlacStreamMetadata (merged library code names it); only the members read.
package extractor;

public class StreamMetadata {
    public long sampleRate;
    public long totalSamples;
}
