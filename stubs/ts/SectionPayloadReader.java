// Stand-in for ExoPlayer's SectionPayloadReader (SlaReporter's PAT reader implements it); only the
// members it overrides.
package ts;

import com.google.android.exoplayer2.util.TimestampAdjuster;

import extractor.ExtractorOutput;
import tracks.TrackIdGenerator;
import util.ParsableByteArray;

public interface SectionPayloadReader {
    void init(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator);

    void consume(ParsableByteArray data);
}
