// Stand-in for ExoPlayer's MediaLoadData (merged library code names it); no members are called.
package source;

public class MediaLoadData {
}
