package com.melvotra.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.dh.melvotra.view.DhImageView;

import util.PrefsUtil;

import model.VideoItem;

import listener.ClickListener;

/**
 * Routes clicks by kind. Each kind fixes the runtime type expected of target, and a mismatch
 * throws ClassCastException.
 */
public final class DispatchClickListener implements ClickListener {

    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 expects an ApiResultCallback wrapping a VideoListActivity. Any other kind expects one
     * wrapping a VideoList2Activity.
     */
    public final void onItemClick(int position) {
        switch (this.kind) {
            case 0:
                ApiResultCallback callback = (ApiResultCallback) target;
                VideoListActivity activity = (VideoListActivity) callback.target;
                VideoItem item = activity.videos.get(position);
                // Only vip 1 entries are gated by a code; all others open with an empty vifcode.
                if (item.vip != 1) {
                    VideoListActivity activity1 = (VideoListActivity) callback.target;
                    activity1.startActivity(new Intent(activity1.getApplicationContext(), VideoList2Activity.class).putExtra("type", item.name).putExtra("vifcode", ""));
                    return;
                }
                // A missing isLogin pref reads as "0". Logged-in users skip the prompt and open
                // with whatever code is stored, possibly empty.
                if (PrefsUtil.getString(((VideoListActivity) callback.target).getApplicationContext(), "isLogin", "0").equals("0")) {
                    // Codes are stored per category under the item's name, the same key written
                    // when activation succeeds.
                    String pref = PrefsUtil.getString(((VideoListActivity) callback.target).getApplicationContext(), item.name, "");
                    // With no stored code yet, prompt for one instead of loading.
                    if (pref.equals("")) {
                        Context applicationContext = ((VideoListActivity) callback.target).getApplicationContext();
                        VideoRenamePopup dialog = new VideoRenamePopup(this, applicationContext, item);
                        dialog.nameEdit.setText("");
                        dialog.titleView.setVisibility(View.VISIBLE);
                        dialog.setPopupGravity(Gravity.CENTER);
                        dialog.showPopupWindow();
                        return;
                    }
                    VideoListActivity.loadVideos((VideoListActivity) callback.target, item.name, pref);
                    return;
                }
                ((VideoListActivity) callback.target).startActivity(new Intent(((VideoListActivity) callback.target).getApplicationContext(), VideoList2Activity.class).putExtra("type", item.name).putExtra("vifcode", PrefsUtil.getString(((VideoListActivity) callback.target).getApplicationContext(), item.name, "")));
                return;
            default:
                ApiResultCallback callback1 = (ApiResultCallback) target;
                VideoList2Activity activity2 = (VideoList2Activity) callback1.target;
                // The video path is appended to a fixed base address with no separator added.
                activity2.startActivity(new Intent(((VideoList2Activity) callback1.target).getApplicationContext(), VideoPlayActivity.class).putExtra("url", "https://www.videoserver.example" + ((VideoList2Activity) callback1.target).videos.get(position).url));
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                AboutActivity activity = (AboutActivity) target;
                activity.playClickSound();
                activity.finish();
                return;
            case 2:
                MainActivity activity1 = (MainActivity) target;
                activity1.playBackSound();
                // Buttons are matched by identity against the bound views. Only the last match
                // returns early; the first two fall through to the later checks.
                if (view == (DhImageView) activity1.binding.startImg) {
                    activity1.startActivity(new Intent(activity1.getApplicationContext(), StartActivity.class));
                }
                if (view == (DhImageView) activity1.binding.aboutImg) {
                    activity1.startActivity(new Intent(activity1.getApplicationContext(), AboutActivity.class));
                }
                if (view == (DhImageView) activity1.binding.helpImg) {
                    activity1.startActivity(new Intent(activity1.getApplicationContext(), VideoListActivity.class));
                    return;
                }
                return;
            case 3:
                VideoList2Activity activity2 = (VideoList2Activity) target;
                activity2.playClickSound();
                activity2.finish();
                return;
            case 5:
                VideoListActivity activity3 = (VideoListActivity) target;
                activity3.playClickSound();
                activity3.finish();
                return;
            case 6:
                Web2Activity activity4 = (Web2Activity) target;
                activity4.playClickSound();
                activity4.finish();
                return;
            // Kinds 0, 4 and any unlisted value land here and need a WebActivity. This path plays
            // no sound.
            default:
                WebActivity webActivity = (WebActivity) target;
                webActivity.finish();
                return;
        }
    }
}
