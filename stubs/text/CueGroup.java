// Stand-in for ExoPlayer's CueGroup (merged library code names it); no members are used.
package text;

public class CueGroup {
}
