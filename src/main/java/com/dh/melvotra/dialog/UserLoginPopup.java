/*
 * Account popup that loads the login layout, fades in and out over 600 ms, and wires two pairs of
 * actions. The close and yes images go to UserLoginClickListener with index 0 and 1, and the
 * logout and delete-account views go to UserLoginOnClickListener with index 0 and 1.
 * onLoginSubmitted, onLogout and onDeleteAccount are empty hooks for subclasses. The input fields
 * and layouts stay public for subclasses and callers.
 */
package com.dh.melvotra.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvotra.ui.IdRes;
import com.melvotra.ui.LayoutResIds;
import com.dh.melvotra.view.DhImageView;

import razerdp.basepopup.BasePopupWindow;

public  class UserLoginPopup extends BasePopupWindow {

    public DhImageView closeImg;
    public DhImageView yesImg;

    public EditText userNameView;

    public EditText codeView;
    public LinearLayout closeLayout;
    public LinearLayout okLayout;
    public LinearLayout tisLayout;

    public UserLoginPopup(Context context) {
        super(context);
        setContentView(LayoutResIds.dialog_login);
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
        // Unlike titleView below, the two inputs are kept as fields, so code outside this method
        // can read them.
        userNameView=contentView.findViewById(IdRes.user_name_view);
        codeView=contentView.findViewById(IdRes.code_view);
        TextView titleView=contentView.findViewById(IdRes.title_view);

        closeLayout=contentView.findViewById(IdRes.close_layout);
        okLayout=contentView.findViewById(IdRes.ok_layout);
        tisLayout=contentView.findViewById(IdRes.tis_layout);

        closeImg.setonClick(new UserLoginClickListener(this,0));
        yesImg.setonClick(new UserLoginClickListener(this,1));

        // These two views are looked up through the popup, not contentView, and use a different
        // listener class from the image buttons, so index 0 here means logout, not close.
        findViewById(IdRes.login_out).setOnClickListener(new UserLoginOnClickListener(this,0));
        findViewById(IdRes.delete_account).setOnClickListener(new UserLoginOnClickListener(this,1));


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    public  void  onLoginSubmitted(String userName,String code){
    }

    public  void onLogout(){

    }
    public  void onDeleteAccount(){

    }
}
