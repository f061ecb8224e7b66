// Stand-in for ExoPlayer's Player.Listener under its obfuscated name; only the members called.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import text.CueGroup;
import tracks.TrackSelectionParams;
import video.VideoSize;

public interface f2_2 {
    void D(List cues);

    void e(TrackSelectionParams parameters);

    void h(CueGroup cues);

    void r(Metadata metadata);

    void j(o_2 deviceInfo);

    void l(j1_2 mediaMetadata);

    void v(VideoSize videoSize);
}
