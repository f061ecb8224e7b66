/*
 * Progress-then-result popup for sharing, built like ExportPopup. The result layouts start hidden,
 * and later one of showSuccess, showFailure or showDownloadFailure hides the progress views and
 * shows a message with a yes or close icon. yesImg goes to a PopupActionListener with index 1.
 * onDestroy cancels any property animation on loadingImg, and onDismissed is an empty hook for
 * subclasses.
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

public  class SharePopup extends BasePopupWindow {
    public TextView stView;
    public  TextView okView;
    public  TextView okView2;
    public  ImageView loadingImg;
    public LinearLayout stLayout2;
    public LinearLayout okLayout;
    public LinearLayout okLayout2;

    public DhImageView yesImg;

    public SharePopup(Context context) {
        super(context);

        setContentView(LayoutResIds.dialog_share);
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
        // Hidden at creation so the progress views show alone until an outcome method runs.
        okLayout2.setVisibility(View.GONE);
        okLayout.setVisibility(View.GONE);
        okView=contentView.findViewById(IdRes.ok_view);
        okView2=contentView.findViewById(IdRes.ok_view2);
        PopupActionListener actionListener=new PopupActionListener(this,1);
        yesImg.setonClick(actionListener);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops any animate() animation left on loadingImg once the popup is destroyed.
        loadingImg.animate().cancel();
    }
    /**
     * Each outcome method runs the same steps: hide both progress views, set title and message,
     * set the icon, show both result layouts. They differ only in text and icon.
     */
    public final void  showSuccess(){
        stLayout2.setVisibility(View.GONE);
        stView.setVisibility(View.GONE);
        okView.setText("成功");
        okView2.setText("下载完成");
        yesImg.setImageResource(DrawableResIds.yes);
        okLayout.setVisibility(View.VISIBLE);
        okLayout2.setVisibility(View.VISIBLE);
    }
    public final void  showFailure(){
        stLayout2.setVisibility(View.GONE);
        stView.setVisibility(View.GONE);
        okView.setText("失败");
        okView2.setText("作品分享失败，请重试");
        yesImg.setImageResource(DrawableResIds.close);
        okLayout.setVisibility(View.VISIBLE);
        okLayout2.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showFailure, with the close icon, but with a download-failure message.
     */
    public final void  showDownloadFailure(){
        stLayout2.setVisibility(View.GONE);
        stView.setVisibility(View.GONE);
        okView.setText("失败");
        okView2.setText("作品下载失败，请重试");
        yesImg.setImageResource(DrawableResIds.close);
        okLayout.setVisibility(View.VISIBLE);
        okLayout2.setVisibility(View.VISIBLE);
    }

    /**
     * No-op hook for subclasses.
     */
    public  void  onDismissed(){

    }

}
