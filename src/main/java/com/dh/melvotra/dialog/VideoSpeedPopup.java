/*
 * Speed choice popup that loads its layout, fades in and out over 600 ms, and offers
 * onSpeedSelected as an empty hook taking a position. It also holds a raw list, speedItems, and a
 * PopupClickListener with index 2 made when the popup is built.
 */
package com.dh.melvotra.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RadioGroup;

import com.melvotra.ui.IdRes;
import com.melvotra.ui.LayoutResIds;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public  class VideoSpeedPopup extends BasePopupWindow {
    public final ArrayList speedItems=new ArrayList();
    /**
     * Built during field initialization, before the constructor body runs, with this popup and
     * index 2.
     */
    public final PopupClickListener speedListener=new PopupClickListener(this,2);
    public final Context context;
    public VideoSpeedPopup(Context context) {
        super(context);
        setContentView(LayoutResIds.dialog_video_speed);
        // context is assigned after setContentView, so anything that runs inside setContentView
        // sees it as null.
        this.context=context;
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

        RadioGroup group=contentView.findViewById(IdRes.radio_group);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public void onSpeedSelected(int position){

    }
}
