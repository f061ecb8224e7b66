// Stand-in for ExoPlayer's BinarySearchSeeker.SeekTimestampConverter (CallbackDispatcher implements it; the
// library's interface is protected).
package extractor;

public interface SeekTimestampConverter {
    long timeUsToTargetTime(long timeUs);
}
