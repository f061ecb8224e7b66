/*
 * Holds one screen's root FrameLayout, the ExoPlayer PlayerView, three image buttons and two
 * enclosing LinearLayouts as final fields. The constructor sets each field once and checks
 * nothing.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dh.melvotra.view.DhImageView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding of activity_video_play (app code under an appcompat name); VideoPlayActivity looks
 * the views up.
 */
public final class ActivityVideoPlayBinding {
    public final FrameLayout root;
    public final DhImageView backImg;
    public final LinearLayout backLayout;
    public final DhImageView settingImg;
    public final PlayerView videoView;
    public final DhImageView volumeImg;
    public final LinearLayout volumeLayout;

    /**
     * Repeated types (three DhImageView, two LinearLayout) mean swapped arguments compile without
     * error, so the call order must match this parameter list exactly.
     */
    public ActivityVideoPlayBinding(FrameLayout root, DhImageView backImg, LinearLayout backLayout, DhImageView settingImg,
                PlayerView videoView, DhImageView volumeImg, LinearLayout volumeLayout) {
        this.root = root;
        this.backImg = backImg;
        this.backLayout = backLayout;
        this.settingImg = settingImg;
        this.videoView = videoView;
        this.volumeImg = volumeImg;
        this.volumeLayout = volumeLayout;
    }
}
