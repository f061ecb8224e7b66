// Stand-in for ExoPlayer's TrackSelectionParameters (merged library code names it); no members are used.
package tracks;

public class TrackSelectionParams {
}
