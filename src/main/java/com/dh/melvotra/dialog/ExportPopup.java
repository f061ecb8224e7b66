/*
 * Progress-then-result popup for an export. It opens on the progress views with both result
 * layouts hidden, and later showSuccess or showFailure swaps them for a message and an icon on
 * yesImg. yesImg is wired to a PopupActionListener with index 0, while SharePopup uses index 1.
 * onDestroy stops any property animation still running on loadingImg. The fields are null until
 * onViewCreated fills them, so the show methods must be called after it.
 */
package com.dh.melvotra.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvotra.ui.DrawableResIds;
import com.melvotra.ui.IdRes;
import com.melvotra.ui.LayoutResIds;
import com.dh.melvotra.view.DhImageView;

import razerdp.basepopup.BasePopupWindow;

public  class ExportPopup extends BasePopupWindow {

    public TextView stView;
    public TextView okView;
    public TextView okView2;
    public ImageView loadingImg;
    public LinearLayout stLayout2;
    public LinearLayout okLayout;
    public LinearLayout okLayout2;

    public DhImageView yesImg;

    public ExportPopup(Context context) {
        super(context);

        setContentView(LayoutResIds.dialog_export);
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

        loadingImg=contentView.findViewById(IdRes.loading_img);
        yesImg=contentView.findViewById(IdRes.yes_img);
        stView=contentView.findViewById(IdRes.st_view);
        stLayout2=contentView.findViewById(IdRes.st_layout2);
        okLayout=contentView.findViewById(IdRes.ok_layout);
        okLayout2=contentView.findViewById(IdRes.ok_layout2);
        // The result layouts start hidden, so only the progress views show until an outcome is
        // reported.
        okLayout2.setVisibility(View.GONE);
        okLayout.setVisibility(View.GONE);
        okView=contentView.findViewById(IdRes.ok_view);
        okView2=contentView.findViewById(IdRes.ok_view2);

        PopupActionListener actionListener=new PopupActionListener(this,0);
        yesImg.setonClick(actionListener);



    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels any animation started on loadingImg through animate(), so it does not keep
        // running after the popup is gone.
        loadingImg.animate().cancel();
    }

    /**
     * Hides both progress views, sets the success text and the yes icon, then reveals both result
     * layouts. showFailure follows the same steps with other text and the close icon.
     */
    public final void  showSuccess(){
        stLayout2.setVisibility(View.GONE);
        stView.setVisibility(View.GONE);
        okView.setText("成功");
        okView2.setText("视频已保存到相册");
        yesImg.setImageResource(DrawableResIds.yes);
        okLayout.setVisibility(View.VISIBLE);
        okLayout2.setVisibility(View.VISIBLE);
    }
    public final void  showFailure(){
        stLayout2.setVisibility(View.GONE);
        stView.setVisibility(View.GONE);
        okView.setText("失败");
        okView2.setText("视频生成失败，请重试");
        yesImg.setImageResource(DrawableResIds.close);
        okLayout.setVisibility(View.VISIBLE);
        okLayout2.setVisibility(View.VISIBLE);
    }
}
