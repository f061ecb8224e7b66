// Stand-in for ExoPlayer's LoadEventInfo (merged library code names it); no members are called.
package source;

public class LoadEventInfo {
}
