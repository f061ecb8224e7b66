// Stand-in for ExoPlayer's TsPayloadReader.TrackIdGenerator (merged library code names it); only the
// members called.
package tracks;

public class TrackIdGenerator {
    public int trackId;
    public String formatId;

    /**
     * Sets nothing here, unlike ExoPlayer, which assigns trackId and formatId.
     */
    public void generateNewId() {
    }

    public void maybeThrowUninitializedError() {
    }
}
