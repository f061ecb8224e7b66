// Stand-in for ExoPlayer's HandlerWrapper interface (merged library code names it); no members are called.
package util;

public interface HandlerWrapper {
}
