package com.melvotra.ui;

import android.content.Context;
import android.media.AudioTrack;
import android.media.Spatializer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.c4_2;

import com.dh.melvotra.base.BaseActivity;
import com.dh.melvotra.view.DhImageView;
import com.google.android.exoplayer2.AudioFocusManager;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.PlaylistTimeline;
import com.google.android.exoplayer2.t1_2;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

import viewbinding.ViewFinder;

/**
 * Plays the address passed as the "url" intent extra in a PlayerView. It adds mute, speed and
 * settings controls.
 */
public class VideoPlayActivity extends BaseActivity {

    /**
     * Created in onCreate and set back to null in onDestroy, which is why onPause checks it.
     */
    public ExoPlayerImpl player;
    public c4_2 binding;
    /**
     * muted and volume go together: volume holds the level to restore, and muting passes 0 without
     * overwriting it.
     */
    public boolean muted = false;
    public float volume = 1.0f;
    /**
     * speedIndex indexes this array, so it must stay within 0..6; the default 3 selects 1.0f.
     */
    public final Float[] speedOptions = {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    public int speedIndex = 3;

    /**
     * Flips muted, swaps the icon on binding.f and hands the player either the stored volume or 0.
     */
    public static void toggleMute(VideoPlayActivity activity) {
        if (activity.muted) {
            activity.muted = false;
            ((DhImageView) activity.binding.f).setImageResource(IconResIds.baseline_volume_up_24);
            activity.player.Y(activity.volume);
        } else {
            activity.muted = true;
            ((DhImageView) activity.binding.f).setImageResource(IconResIds.baseline_volume_off_24);
            activity.player.Y(0.0F);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent; the root is cast to FrameLayout further down, so the layout's
        // root must be a FrameLayout.
        View root = layoutInflater.inflate(LayoutResIds.activity_video_play, null, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported below
        int viewId = ViewIds.back_img;
        DhImageView backImg = (DhImageView) ViewFinder.findChildViewById(root, viewId);
        if (backImg != null) {
            viewId = ViewIds.back_layout;
            LinearLayout backLayout = (LinearLayout) ViewFinder.findChildViewById(root, viewId);
            if (backLayout != null) {
                viewId = ViewIds.setting_img;
                DhImageView settingImg = (DhImageView) ViewFinder.findChildViewById(root, viewId);
                if (settingImg != null) {
                    viewId = ViewIds.video_view;
                    PlayerView videoView = (PlayerView) ViewFinder.findChildViewById(root, viewId);
                    if (videoView != null) {
                        viewId = ViewIds.volume_img;
                        DhImageView volumeImg = (DhImageView) ViewFinder.findChildViewById(root, viewId);
                        if (volumeImg != null) {
                            viewId = ViewIds.volume_layout;
                            LinearLayout volumeLayout = (LinearLayout) ViewFinder.findChildViewById(root, viewId);
                            if (volumeLayout != null) {
                                FrameLayout rootLayout = (FrameLayout) root;
                                binding = new c4_2(rootLayout, backImg, backLayout, settingImg, videoView, volumeImg,
                                        volumeLayout);
                                setContentView(rootLayout);

                                // A player builder may only be built once
                                Context applicationContext = getApplicationContext();
                                com.google.android.exoplayer2.s_2 builder = new com.google.android.exoplayer2.s_2(
                                        applicationContext);
                                com.bumptech.glide.d_2.E(!builder.t);
                                builder.t = true;
                                player = new ExoPlayerImpl(builder);
                                ((PlayerView) binding.e).setPlayer(player);
                                ((PlayerView) binding.e).setControllerVisibilityListener(
                                        new VideoPlayVisibilityListener(this));

                                String url = getIntent().getStringExtra("url");

                                Log.e("TAG", "onCreate: " + url);
                                com.google.android.exoplayer2.v0_2 mediaItemBuilder = new com.google.android.exoplayer2.v0_2();
                                // A missing extra leaves the item's uri null rather than passing
                                // null to Uri.parse.
                                mediaItemBuilder.d = url != null ? Uri.parse(url) : null;
                                MediaItem mediaItem = mediaItemBuilder.c();

                                // Replace the player's playlist with this single media item
                                ExoPlayerImpl exoPlayer = player;
                                com.google.common.collect.h1_2 mediaItems = com.google.common.collect.n0_2.o(mediaItem);
                                exoPlayer.d0();
                                ArrayList mediaSources = new ArrayList<>();
                                for (int i = 0; i < mediaItems.d; i++) {
                                    MediaItem item = (MediaItem) mediaItems.get(i);
                                    mediaSources.add(exoPlayer.q.c(item));
                                }
                                exoPlayer.d0();
                                exoPlayer.C(exoPlayer.g0);
                                exoPlayer.y();
                                exoPlayer.G++;
                                // The existing entries are removed from the end backwards so the
                                // remaining indices stay valid during removal.
                                ArrayList holders = exoPlayer.o;
                                if (!holders.isEmpty()) {
                                    int size = holders.size();
                                    for (int i = size - 1; i >= 0; i--) {
                                        holders.remove(i);
                                    }
                                    // The shuffle order is rebuilt without the removed indices
                                    // 0..size-1, and the rest shift down by size; negatives are
                                    // kept. With size 2, {3,0,2,1} becomes {1,0}. remaining has
                                    // exactly shuffled.length - size slots, so each of 0..size-1
                                    // must appear once.
                                    o4.y0_2 oldShuffleOrder = exoPlayer.L;
                                    int[] shuffled = oldShuffleOrder.b;
                                    int[] remaining = new int[shuffled.length - size];
                                    int skipped = 0;
                                    for (int i = 0; i < shuffled.length; i++) {
                                        int index = shuffled[i];
                                        if (index >= 0 && index < size) {
                                            skipped++;
                                        } else {
                                            if (index >= 0) {
                                                index -= size;
                                            }
                                            remaining[i - skipped] = index;
                                        }
                                    }
                                    // Seeding from the old order's Random keeps the new order
                                    // reproducible from the original seed.
                                    long seed = oldShuffleOrder.a.nextLong();
                                    exoPlayer.L = new o4.y0_2(remaining, new Random(seed));
                                }
                                ArrayList newHolders = new ArrayList<>();
                                // New entries are inserted from index 0 upward, each with its
                                // holder's timeline and uid.
                                for (int i = 0; i < mediaSources.size(); i++) {
                                    o4.a_2 mediaSource = (o4.a_2) mediaSources.get(i);
                                    t1_2 holder = new t1_2(mediaSource, exoPlayer.p);
                                    newHolders.add(holder);
                                    Object uid = holder.b;
                                    o4.p_2 holderTimeline = holder.a.o;
                                    holders.add(i, new com.google.android.exoplayer2.e0_2(holderTimeline, uid));
                                }
                                exoPlayer.L = exoPlayer.L.a(newHolders.size());
                                PlaylistTimeline timeline = new PlaylistTimeline(holders, exoPlayer.L);
                                boolean timelineEmpty = timeline.q();
                                int windowCount = timeline.d;
                                // This throws only when a non-empty timeline reports a negative
                                // window count.
                                if (!timelineEmpty && -1 >= windowCount) {
                                    throw new IllegalSeekPositionException(timeline);
                                }
                                // startIndex may be -1, which the state check below allows for.
                                int startIndex = timeline.a(exoPlayer.F);
                                // -9223372036854775807L marks an unset time
                                PlaybackInfo playbackInfo = exoPlayer.I(exoPlayer.g0, timeline,
                                        exoPlayer.J(timeline, startIndex, -9223372036854775807L));
                                int playbackState = playbackInfo.e;
                                // State 1 (idle) is kept as is. Otherwise the state becomes 2
                                // (buffering) when startIndex lies inside a non-empty timeline,
                                // and 4 (ended) when it does not.
                                if (startIndex != -1 && playbackState != 1) {
                                    if (!timeline.q() && startIndex < windowCount) {
                                        playbackState = 2;
                                    } else {
                                        playbackState = 4;
                                    }
                                }
                                PlaybackInfo newPlaybackInfo = playbackInfo.g(playbackState);
                                long startPositionMs = d5.e0_2.H(-9223372036854775807L);
                                o4.y0_2 shuffleOrder = exoPlayer.L;
                                ExoPlayerImplInternal internalPlayer = exoPlayer.k;
                                // The new holders, shuffle order, start index and position go to
                                // the internal player as one message. The public playback info
                                // below is updated without waiting for it.
                                internalPlayer.h.a(17, new com.google.android.exoplayer2.i0_2(newHolders, shuffleOrder,
                                        startIndex, startPositionMs)).a();
                                // The boolean is true only when the first period's uid changed and
                                // the old timeline was not empty.
                                exoPlayer.b0(newPlaybackInfo, 0, 1,
                                        !exoPlayer.g0.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.g0.a.q(), 4,
                                        exoPlayer.z(newPlaybackInfo), -1, false);

                                player.Q(true);
                                player.L();

                                ExoPlayerImpl currentPlayer = player;
                                currentPlayer.d0();
                                // The volume is read once here; unmuting always restores this
                                // value.
                                volume = currentPlayer.Z;

                                ExoPlayerImpl listenerPlayer = player;
                                VideoPlayStateListener stateListener = new VideoPlayStateListener(this);
                                listenerPlayer.l.a(stateListener);

                                ((LinearLayout) binding.c_3).setOnClickListener(new VideoPlayClickListener(this, 0));

                                ((DhImageView) binding.b).setonClick(new VideoPlayMenuListener(this, 1));

                                ((LinearLayout) binding.g).setOnClickListener(new VideoPlayClickListener(this, 1));

                                ((DhImageView) binding.f).setonClick(new VideoPlayMenuListener(this, 2));

                                ((DhImageView) binding.d).setonClick(new VideoPlayMenuListener(this, 0));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the id whose lookup returned null, so the message names exactly the
        // missing view.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            // player is null once onDestroy has run.
            player.Q(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ExoPlayerImpl exoPlayer = player;
        if (exoPlayer != null) {
            // Release the player and everything it holds
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [ExoPlayerLib/2.19.1] [")
                    .append(d5.e0_2.e).append("] [");
            HashSet registeredModules = ExoPlayerLibraryInfo.a;
            String registeredModulesString;
            synchronized (ExoPlayerLibraryInfo.class) {
                registeredModulesString = ExoPlayerLibraryInfo.b;
            }
            d5.n_2.e("ExoPlayerImpl", builder.append(registeredModulesString).append("]").toString());
            exoPlayer.d0();
            int sdkInt = d5.e0_2.a;
            // Below API 21, an AudioTrack held by the player is released here and the field
            // cleared.
            if (sdkInt < 21) {
                AudioTrack track = exoPlayer.O;
                if (track != null) {
                    track.release();
                    exoPlayer.O = null;
                }
            }
            exoPlayer.z.r(false);
            exoPlayer.B.b(false);
            exoPlayer.C.b(false);
            AudioFocusManager audioFocusManager = exoPlayer.A;
            audioFocusManager.c = null;
            audioFocusManager.a();
            ExoPlayerImplInternal internalPlayer = exoPlayer.k;
            boolean released;
            synchronized (internalPlayer) {
                // If the internal player is already released or its thread has died, nothing is
                // sent and the release counts as done.
                if (!internalPlayer.X && internalPlayer.j.getThread().isAlive()) {
                    internalPlayer.h.d(7);
                    internalPlayer.e0(new com.google.android.exoplayer2.g0_2(0, internalPlayer), internalPlayer.u);
                    released = internalPlayer.X;
                } else {
                    released = true;
                }
            }
            // The listener set gets an event only when the internal release did not finish.
            if (!released) {
                exoPlayer.l.l(10, new n.h0_2(14));
            }
            exoPlayer.l.k();
            exoPlayer.i.a.removeCallbacksAndMessages(null);
            c5.e_2 bandwidthMeter = exoPlayer.t;
            r3.a_2 analyticsCollector = exoPlayer.r;
            ((c5.s_2) bandwidthMeter).b.x(analyticsCollector);
            PlaybackInfo playbackInfo = exoPlayer.g0;
            // The playback info is reset in steps, ending at state 1 (idle) with a buffered
            // duration of 0.
            if (playbackInfo.o) {
                exoPlayer.g0 = playbackInfo.a();
            }
            PlaybackInfo idleInfo = exoPlayer.g0.g(1);
            exoPlayer.g0 = idleInfo;
            PlaybackInfo resetInfo = idleInfo.b(idleInfo.b);
            exoPlayer.g0 = resetInfo;
            resetInfo.p = resetInfo.r;
            exoPlayer.g0.q = 0L;
            r3.t_2 defaultCollector = (r3.t_2) exoPlayer.r;
            d5.b0_2 collectorHandler = defaultCollector.h;
            com.bumptech.glide.d_2.F(collectorHandler);
            collectorHandler.c(new androidx.activity.b_2(28, defaultCollector));
            a5.r_2 trackSelector = (a5.r_2) exoPlayer.h;
            synchronized (trackSelector.c) {
                // Spatializer exists only from API 32, so the lookup is guarded by the SDK level.
                if (sdkInt >= 32) {
                    m2.c_2 spatializerWrapper = trackSelector.h;
                    if (spatializerWrapper != null) {
                        Object listener = spatializerWrapper.d;
                        // Both the listener and the handler must be set. Both are cleared
                        // afterwards, so a repeated release skips this block.
                        if (listener != null && spatializerWrapper.c != null) {
                            ((Spatializer) spatializerWrapper.b).removeOnSpatializerStateChangedListener(
                                    (Spatializer.OnSpatializerStateChangedListener) listener);
                            ((Handler) spatializerWrapper.c).removeCallbacksAndMessages(null);
                            spatializerWrapper.c = null;
                            spatializerWrapper.d = null;
                        }
                    }
                }
            }
            trackSelector.a = null;
            trackSelector.b = null;
            exoPlayer.N();
            Surface surface = exoPlayer.Q;
            if (surface != null) {
                surface.release();
                exoPlayer.Q = null;
            }
            exoPlayer.b0 = q4.c_2.b;
            // Clearing the field makes onPause and any later onDestroy skip the player; the view
            // is then detached from it.
            player = null;
            ((PlayerView) binding.e).setPlayer(null);
        }
    }
}
