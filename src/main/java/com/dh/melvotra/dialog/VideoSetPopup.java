/*
 * Video settings popup with two clickable layouts, close and speed, routed to
 * VideoSetClickListener with index 0 and 1. It loads its layout, fades in and out over 600 ms, and
 * leaves onSpeedChanged as an empty hook for subclasses.
 */
package com.dh.melvotra.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.melvotra.ui.IdRes;
import com.melvotra.ui.LayoutResIds;

import razerdp.basepopup.BasePopupWindow;

public  class VideoSetPopup extends BasePopupWindow {

    public LinearLayout closeLayout;
    public LinearLayout speedLayout;

    public VideoSetPopup(Context context) {
        super(context);
        setContentView(LayoutResIds.dialog_video_set);
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        AnimationSet  set = new AnimationSet(true);
        Animation  alphaAnimation = new AlphaAnimation(1f,0f);
        alphaAnimation.setDuration(600);
        set.addAnimation(alphaAnimation);
        return set;
    }

    @Override
    public final Animation onCreateShowAnimation() {
        AnimationSet  set = new AnimationSet(true);
        Animation  alphaAnimation = new AlphaAnimation(0f,1f);
        alphaAnimation.setDuration(600);
        set.addAnimation(alphaAnimation);
        return set;
    }

    @Override
    public final void onViewCreated(View contentView) {
            closeLayout=contentView.findViewById(IdRes.close_layout);
            speedLayout=contentView.findViewById(IdRes.speed_layout);
            // Plain setOnClickListener is used here because these are LinearLayouts, not
            // DhImageView with its setonClick.
            closeLayout.setOnClickListener(new VideoSetClickListener(this,0));
            speedLayout.setOnClickListener(new VideoSetClickListener(this,1));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * No-op here; subclasses override it to react to a speed change.
     */
    public void onSpeedChanged(){

    }
}
