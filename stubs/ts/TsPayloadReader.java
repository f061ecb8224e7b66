// Stand-in for ExoPlayer's SectionPayloadReader (SlaReporter's PAT reader implements it); only the
// members it overrides.
package ts;

import extractor.ExtractorOutput;
import tracks.TrackIdGenerator;
import util.ParsableByteArray;
import util.TimestampAdjuster;

public interface TsPayloadReader {
    void onTracksSelected(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator);

    void parsePayload(ParsableByteArray data);
}
