package androidx.appcompat.widget;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dh.melvotra.view.DhImageView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding of activity_video_play (app code under an appcompat name); VideoPlayActivity looks
 * the views up.
 */
public final class c4_2 {
    public final FrameLayout a;
    public final DhImageView b;
    public final LinearLayout c;
    public final DhImageView d;
    public final PlayerView e;
    public final DhImageView f;
    public final LinearLayout g;

    public c4_2(FrameLayout root, DhImageView backImg, LinearLayout backLayout, DhImageView settingImg,
                PlayerView videoView, DhImageView volumeImg, LinearLayout volumeLayout) {
        this.a = root;
        this.b = backImg;
        this.c = backLayout;
        this.d = settingImg;
        this.e = videoView;
        this.f = volumeImg;
        this.g = volumeLayout;
    }
}
