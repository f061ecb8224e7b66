/*
 * Shows a status popup whose spinner, success image and message follow the public status and text
 * fields at the moment show() runs. Callers set status and text, then call show(). The constructor
 * has already inflated the layout and cached the views, so show() only toggles visibility and
 * restyles the text.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class LoadingDialog extends Dialog {
    public final Context context;
    public ProgressBar progressBar;
    public ImageView successImage;
    public TextView textView;
    public int status;//0为加载中，1为成功，2为失败
    public String text;
    public LoadingDialog(Context context) {
        super(context, StyleRes.myTransparent);
        setContentView(LayoutRes.laoding_dialog);
        this.context=context;
        // These lookups must come after setContentView; before it the dialog has no content, so
        // each lookup would return null.
        progressBar=findViewById(IdRes.loading_progressbar);
        successImage=findViewById(IdRes.loading_pic_success);
        textView=findViewById(IdRes.loading_textView);
    }
    @Override
    public final void onStop() {
        super.onStop();
    }
    @Override
    public final void onBackPressed() {
        //屏蔽返回键
    }
    @Override
    public final void show() {
        super.show();
        //初始化状态
        successImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        switch (this.status){
            case 0:
                // The default text is written back into the field, so later shows with another
                // status keep it unless the caller replaces it.
                if (text==null||"".equals(text)){
                    text="加载中...";
                }
                textView.setTextAppearance(context,StyleRes.LoadingTextStyle);
                // The color is set after the appearance so that it overrides any color the style
                // applies.
                textView.setTextColor(context.getResources().getColor(ColorRes.white_b));
                break;
            case 1:
                // Success swaps the spinner for the success image.
                successImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setTextAppearance(context,StyleRes.ErrorTextStyle);
                textView.setTextColor(context.getResources().getColor(ColorRes.green_c));
                break;
            case 2:
                textView.setTextAppearance(context,StyleRes.ErrorTextStyle);
                textView.setTextColor(context.getResources().getColor(ColorRes.red_a));
                break;
            default:break;
        }
        textView.setText(this.text);
    }
}
