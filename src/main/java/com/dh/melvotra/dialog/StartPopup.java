/*
 * Opening popup with a close button and a horizontal or vertical choice, routed to
 * StartPopupClickListener with indices 0, 1 and 2. onHorizontalSelected and onVerticalSelected are
 * empty hooks for subclasses. The popup owns a DispatchHandler built with itself, and onDestroy
 * asks it to drop messages with code 0.
 */
package com.dh.melvotra.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.appcompat.app.DispatchHandler;

import com.melvotra.ui.IdRes;
import com.melvotra.ui.LayoutResIds;
import com.dh.melvotra.view.DhImageView;

import razerdp.basepopup.BasePopupWindow;

public  class StartPopup extends BasePopupWindow {
    /**
     * Built with the popup itself, so the handler holds a reference to it for the popup's
     * lifetime.
     */
    public final DispatchHandler handler=new DispatchHandler(6, this);
    public DhImageView closeImg;
    public DhImageView horizontalImg;
    public DhImageView verticalImg;
    public StartPopup(Context context) {
        super(context);
        setContentView(LayoutResIds.dialog_start);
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
        closeImg= contentView.findViewById(IdRes.close_img);
        horizontalImg=contentView.findViewById(IdRes.ho_img);
        verticalImg =contentView.findViewById(IdRes.vo_img);
        closeImg.setonClick(new StartPopupClickListener(this,0));
        horizontalImg.setonClick(new StartPopupClickListener(this,1));
        verticalImg.setonClick(new StartPopupClickListener(this,2));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping pending code-0 messages after destroy keeps them from reaching a popup that is
        // gone.
        this.handler.removeMessages(0);
    }

    public  void  onHorizontalSelected(){

    }
    public  void onVerticalSelected(){

    }
}
