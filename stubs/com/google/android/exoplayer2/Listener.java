// Stand-in for ExoPlayer's Player.Listener; only the members called.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import text.CueGroup;
import tracks.TrackSelectionParams;
import video.VideoSize;

public interface Listener {
    void onCues(List cues);

    void onTrackSelectionParametersChanged(TrackSelectionParams parameters);

    void onCues(CueGroup cues);

    void onMetadata(Metadata metadata);

    void onDeviceInfoChanged(DeviceInfo deviceInfo);

    void onMediaMetadataChanged(MediaMetadata mediaMetadata);

    void onVideoSizeChanged(VideoSize videoSize);
}
