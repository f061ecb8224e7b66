// Stand-in for ExoPlayer's BinarySearchSeeker.SeekTimestampConverter (CallbackDispatcher implements it).
package extractor;

public interface SeekTimestampConverter {
    long timeUsToTargetTime(long timeUs);
}
