// Stand-in for ExoPlayer's MediaCodecUtil.ScoreProvider (CallbackDispatcher implements it).
package mediacodec;

public interface ScoreProvider {
    int getScore(Object candidate);
}
