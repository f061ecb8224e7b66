// Stand-in for ExoPlayer's BinarySearchSeeker.TimestampSeeker (SlaReporter's PS SCR seeker implements
// it); only the members it overrides.
package extractor;

public interface TimestampSeeker {
    TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimeUs) throws Exception;

    void onSeekFinished();
}
