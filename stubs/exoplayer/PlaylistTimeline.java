// Stand-in for ExoPlayer's PlaylistTimeline (merged library code names it): only the class-init
// trigger field R8 reads where it inlined a static call of the class.
package exoplayer;

public class PlaylistTimeline {
    public static int $r8$clinit;
}
