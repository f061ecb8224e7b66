// Stand-in for an ExoPlayer exception the merged seeker declares (ExoPlayer internals); no members are used.
package errors;

public class EndOfStreamException extends Exception {
}
