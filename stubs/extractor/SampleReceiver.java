// Stand-in for ExoPlayer's BinarySearchSeeker.TimestampSeeker (SlaReporter's PS SCR seeker implements
// it); only the members it overrides.
package extractor;

public interface SampleReceiver {
    TimestampSearchResult findSyncPosition(ExtractorInput input, long targetTimeUs) throws Exception;

    void writePadding();
}
