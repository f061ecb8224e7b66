// Stand-in for ExoPlayer's MediaSourceEventListener/DrmSessionEventListener (merged library code
// implements it); only the members it overrides.
package source;

import java.io.IOException;

public interface MediaSourceEventListener {
    void onLoadStarted(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data);
    void onLoadCompleted(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data);
    void onLoadCanceled(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data);
    void onLoadError(int windowIndex, MediaPeriodId id, Exception error);
    void onLoadErrorDetail(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data, IOException error, boolean canceled);
    void onDownstreamFormatChanged(int windowIndex, MediaPeriodId id, MediaLoadData data);
    void onBytesLoaded(int windowIndex, MediaPeriodId id, int bytes);
    void onMediaPeriodCreated(int windowIndex, MediaPeriodId id);
    void onMediaPeriodReleased(int windowIndex, MediaPeriodId id);
    void onDrmKeysLoaded(int windowIndex, MediaPeriodId id);
    void onDrmSessionAcquired(int windowIndex, MediaPeriodId id);
}
