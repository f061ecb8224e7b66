// Stand-in for ExoPlayer's ExtractorOutput (merged library code names it); only the member called.
package extractor;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
