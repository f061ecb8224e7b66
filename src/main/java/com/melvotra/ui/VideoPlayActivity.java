/*
 * Plays a single video in an ExoPlayer attached to a PlayerView; the video's address comes from
 * the launching intent's "url" extra. onCreate builds the view binding by hand and throws a
 * NullPointerException if any required child view is missing. It then creates the player, starts
 * playback and wires click handlers to the back, volume and setting controls. toggleMute reads and
 * writes the public muted and volume fields, while speedOptions and speedIndex hold a list of
 * playback rates and the current choice. onPause stops playback without releasing the player, and
 * onDestroy releases it and clears the field.
 */
package com.melvotra.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import bindings.ActivityVideoPlayBinding;

import com.dh.melvotra.base.BaseActivity;
import com.dh.melvotra.view.DhImageView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBindings;

public class VideoPlayActivity extends BaseActivity {

    /**
     * Null until onCreate builds it and again after onDestroy releases it; both lifecycle methods
     * check for null before using it.
     */
    public ExoPlayer player;
    public ActivityVideoPlayBinding binding;
    public boolean muted = false;
    /**
     * Level handed back to the player on unmute. onCreate overwrites the 1.0 default with the
     * player's own starting volume.
     */
    public float volume = 1.0f;
    public final Float[] speedOptions = {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * Index 3 selects 1.0f in speedOptions, which is normal speed; valid values run from 0 to 6.
     */
    public int speedIndex = 3;

    /**
      * Flips muted, swaps the icon on binding.volumeImg and hands the player either the stored volume or 0.
     */
    public static void toggleMute(VideoPlayActivity activity) {
        if (activity.muted) {
            activity.muted = false;
            activity.binding.volumeImg.setImageResource(DrawableRes.baseline_volume_up_24);
            activity.player.setVolume(activity.volume);
        } else {
            activity.muted = true;
            activity.binding.volumeImg.setImageResource(DrawableRes.baseline_volume_off_24);
            activity.player.setVolume(0.0F);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and without attaching, so the root comes back detached and
        // becomes the content view below.
        View root = layoutInflater.inflate(LayoutResIds.activity_video_play, null, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported below
        int viewId = IdRes.back_img;
        DhImageView backImg = (DhImageView) ViewBindings.findChildViewById(root, viewId);
        if (backImg != null) {
            viewId = IdRes.back_layout;
            LinearLayout backLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
            if (backLayout != null) {
                viewId = IdRes.setting_img;
                DhImageView settingImg = (DhImageView) ViewBindings.findChildViewById(root, viewId);
                if (settingImg != null) {
                    viewId = IdRes.video_view;
                    PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(root, viewId);
                    if (videoView != null) {
                        viewId = IdRes.volume_img;
                        DhImageView volumeImg = (DhImageView) ViewBindings.findChildViewById(root, viewId);
                        if (volumeImg != null) {
                            viewId = IdRes.volume_layout;
                            LinearLayout volumeLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                            if (volumeLayout != null) {
                                // The layout's root must be a FrameLayout; any other root type
                                // makes this cast throw ClassCastException.
                                FrameLayout rootLayout = (FrameLayout) root;
                                binding = new ActivityVideoPlayBinding(rootLayout, backImg, backLayout, settingImg, videoView, volumeImg,
                                        volumeLayout);
                                setContentView(rootLayout);

                                Context applicationContext = getApplicationContext();
                                // The player exists from here until onDestroy. Binding it to the
                                // PlayerView makes that view's controller and surface show this
                                // player.
                                player = new ExoPlayer.Builder(applicationContext).build();
                                binding.videoView.setPlayer(player);
                                binding.videoView.setControllerVisibilityListener(
                                        new VideoPlayVisibilityListener(this));

                                // The address arrives as the "url" extra of the launching intent
                                // and is logged at error level before use.
                                String url = getIntent().getStringExtra("url");

                                Log.e("TAG", "onCreate: " + url);
                                MediaItem mediaItem = MediaItem.fromUri(url);

                                // Replace the player's playlist with this single media item
                                player.setMediaItem(mediaItem);

                                // Calling setPlayWhenReady(true) before prepare() makes playback
                                // begin on its own as soon as loading finishes, with no separate
                                // play call.
                                player.setPlayWhenReady(true);
                                player.prepare();

                                // Read after the player is built, so the level restored on unmute
                                // matches the player's starting volume rather than the field's
                                // default.
                                volume = player.getVolume();

                                VideoPlayStateListener stateListener = new VideoPlayStateListener(this);
                                player.addListener(stateListener);

                                // Each control is wired twice: its layout gets a
                                // VideoPlayClickListener and its icon a VideoPlayMenuListener,
                                // each created with its own mode number.
                                binding.backLayout.setOnClickListener(new VideoPlayClickListener(this, 0));

                                binding.backImg.setonClick(new VideoPlayMenuListener(this, 1));

                                binding.volumeLayout.setOnClickListener(new VideoPlayClickListener(this, 1));

                                binding.volumeImg.setonClick(new VideoPlayMenuListener(this, 2));

                                binding.settingImg.setonClick(new VideoPlayMenuListener(this, 0));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. viewId still holds that view's id, so the
        // message names the first missing view.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only pauses: the player keeps its media and position. The null check covers calls that
        // arrive after onDestroy.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Release the player and everything it holds
            player.release();
            // Clearing the field makes the null checks here and in onPause skip the released
            // player, and setPlayer(null) detaches the view from it.
            player = null;
            binding.videoView.setPlayer(null);
        }
    }
}
