/*
 * Handles list-item taps and view clicks for several screens, with kind choosing the branch and
 * how target is cast. onItemClick serves the video-type list (kind 0, reached through an
 * ApiResultCallback's target) and VideoList2Activity's video list (any other kind). onClick either
 * closes AboutActivity, VideoList2Activity, VideoListActivity, Web2Activity or WebActivity, or
 * routes MainActivity's menu images to their screens.
 */
package com.melvotra.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import util.PrefsUtil;

import model.VideoItem;

import listener.ClickListener;

public final class DispatchClickListener implements ClickListener {

    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * position indexes the activity's videos list directly, so it must be a valid position in that
     * list.
     */
    public final void onItemClick(int position) {
        switch (this.kind) {
            case 0:
                ApiResultCallback callback = (ApiResultCallback) target;
                VideoListActivity activity = (VideoListActivity) callback.target;
                VideoItem item = activity.videos.get(position);
                // Only vip 1 entries are gated by a code; all others open with an empty vifcode.
                if (item.vip != 1) {
                    activity.startActivity(new Intent(activity.getApplicationContext(), VideoList2Activity.class).putExtra("type", item.name).putExtra("vifcode", ""));
                    return;
                }
                // A missing isLogin preference counts as "0". Without a login, a code saved under
                // the item's name is reused through VideoListActivity.loadVideos, and with none a
                // VideoRenamePopup asks for one.
                if (PrefsUtil.getString(activity.getApplicationContext(), "isLogin", "0").equals("0")) {
                    String pref = PrefsUtil.getString(activity.getApplicationContext(), item.name, "");
                    if (pref.equals("")) {
                        Context applicationContext = activity.getApplicationContext();
                        VideoRenamePopup dialog = new VideoRenamePopup(this, applicationContext, item);
                        dialog.nameEdit.setText("");
                        dialog.titleView.setVisibility(View.VISIBLE);
                        dialog.setPopupGravity(Gravity.CENTER);
                        dialog.showPopupWindow();
                        return;
                    }
                    VideoListActivity.loadVideos(activity, item.name, pref);
                    return;
                }
                // Logged-in users skip the check and open the list with whatever code is saved for
                // the type, which may be empty.
                activity.startActivity(new Intent(activity.getApplicationContext(), VideoList2Activity.class).putExtra("type", item.name).putExtra("vifcode", PrefsUtil.getString(activity.getApplicationContext(), item.name, "")));
                return;
            default:
                ApiResultCallback list2Callback = (ApiResultCallback) target;
                VideoList2Activity list2Activity = (VideoList2Activity) list2Callback.target;
                // The stored url is appended to a fixed server address, so it is expected to be a
                // path that follows the host.
                list2Activity.startActivity(new Intent(list2Activity.getApplicationContext(), VideoPlayActivity.class).putExtra("url", "https://www.videoserver.example" + list2Activity.videos.get(position).url));
        }
    }

    @Override
    public final void onClick(View view) {
        // Kinds 1, 3, 5 and 6 play the click sound before finishing; any other kind is cast to
        // WebActivity and finishes without a sound.
        switch (this.kind) {
            case 1:
                AboutActivity aboutActivity = (AboutActivity) target;
                aboutActivity.playClickSound();
                aboutActivity.finish();
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) target;
                // The sound plays for every click, and the view is matched by identity against the
                // three binding images; a view matching none only plays the sound.
                mainActivity.playBackSound();
                if (view == mainActivity.binding.startImg) {
                    mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), StartActivity.class));
                }
                if (view == mainActivity.binding.aboutImg) {
                    mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), AboutActivity.class));
                }
                if (view == mainActivity.binding.helpImg) {
                    mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), VideoListActivity.class));
                    return;
                }
                return;
            case 3:
                VideoList2Activity videoList2Activity = (VideoList2Activity) target;
                videoList2Activity.playClickSound();
                videoList2Activity.finish();
                return;
            case 5:
                VideoListActivity videoListActivity = (VideoListActivity) target;
                videoListActivity.playClickSound();
                videoListActivity.finish();
                return;
            case 6:
                Web2Activity web2Activity = (Web2Activity) target;
                web2Activity.playClickSound();
                web2Activity.finish();
                return;
            default:
                WebActivity webActivity = (WebActivity) target;
                webActivity.finish();
                return;
        }
    }
}
