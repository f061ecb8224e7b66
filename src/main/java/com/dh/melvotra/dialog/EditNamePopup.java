/*
 * Name-entry popup that loads the edit layout, fades in and out over 600 ms, and wires its close
 * and yes images to EditNamePopupClick with index 0 and 1. Confirming passes the text of nameEdit
 * to onNameEntered, an empty hook for subclasses to override. Closing dismisses without calling
 * any hook.
 */
package com.dh.melvotra.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.TextView;

import com.melvotra.ui.IdRes;
import com.melvotra.ui.LayoutResIds;
import com.dh.melvotra.view.DhImageView;

import razerdp.basepopup.BasePopupWindow;

public  class EditNamePopup extends BasePopupWindow {

    public DhImageView closeImg;
    public DhImageView yesImg;
    public EditText nameEdit;
    public TextView titleView;

    public EditNamePopup(Context context) {
        super(context);
        setContentView(LayoutResIds.dialog_edit);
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
        yesImg =contentView.findViewById(IdRes.yes_img);
        // nameEdit has to be found here because EditNamePopupClick reads its text on confirm.
        nameEdit=contentView.findViewById(IdRes.edit_name);
        titleView =contentView.findViewById(IdRes.title_view);

        closeImg.setonClick(new EditNamePopupClick(this,0));
        yesImg.setonClick(new EditNamePopupClick(this,1));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the field's text as typed, with no trimming or check, so it can be empty.
     */
    public  void onNameEntered(String inputNamed){

    }
}
