// Stand-in for ExoPlayer's VideoSize (merged library code names it); no members are used.
package video;

public class VideoSize {
}
