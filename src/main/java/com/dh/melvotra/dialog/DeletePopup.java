/*
 * Confirmation popup that loads the delete layout, fades in and out over 600 ms, and routes its
 * close and yes images to DeletePopupClick with index 0 and 1. That click object calls onCancel or
 * onConfirm and then dismisses. Subclasses such as MusicDeletePopup react by overriding those
 * empty hooks, and titleView stays public so callers can set the prompt.
 */
package com.dh.melvotra.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.melvotra.ui.IdRes;
import com.melvotra.ui.LayoutResIds;
import com.dh.melvotra.view.DhImageView;

import razerdp.basepopup.BasePopupWindow;

public  class DeletePopup extends BasePopupWindow {
    public DhImageView closeImg;
    public DhImageView yesImg;
    public TextView titleView;
    public DeletePopup(Context context) {
        super(context);
        setContentView(LayoutResIds.dialog_delete);
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        // AnimationSet(true) makes the set's interpolator shared by its child; the single alpha
        // child runs from opaque to transparent.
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

        closeImg= contentView.findViewById(IdRes.close_img);
        yesImg =contentView.findViewById(IdRes.yes_img);
        titleView =contentView.findViewById(IdRes.title_view);
        // Index 0 is cancel, and DeletePopupClick treats any other index as confirm.
        closeImg.setonClick(new DeletePopupClick(this,0));
        yesImg.setonClick(new DeletePopupClick(this,1));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public void onCancel(){

    }
    public  void onConfirm(){
    }

}
