/*
 * Shows the about page: it inflates the about layout, confirms its three required views exist,
 * wraps them in a WebViewBinding and sets the layout as the content view. It then configures the
 * WebView, loads one fixed page, and attaches click listeners to the back button and the title
 * text.
 */
package com.melvotra.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.WebViewBinding;
import com.dh.melvotra.base.BaseActivity;
import com.dh.melvotra.view.DhImageView;
import androidx.viewbinding.ViewBindings;

public class AboutActivity extends BaseActivity {
    public WebViewBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, and setContentView below attaches it.
        View view = getLayoutInflater().inflate(R.layout.activity_about, null, false);

        // 依次查找布局中必需的控件，缺少任何一个都会抛出异常
        int id = R.id.backOnClick;
        DhImageView backButton = (DhImageView) ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.webview;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
            if (webView != null) {
                id = R.id.yszc_view;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    // The layout's root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout root = (LinearLayout) view;
                    binding = new WebViewBinding(root, backButton, webView, titleView);
                    setContentView(root);

                    binding.webView.getSettings().setJavaScriptEnabled(true);//设置是否支持JavaScript
                    binding.webView.getSettings().setDomStorageEnabled(true);
                    binding.webView.getSettings().setSupportZoom(false); //设置是否支持变焦点
                    binding.webView.getSettings().setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
                    binding.webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
                    binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    binding.webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

                    // LOAD_CACHE_ELSE_NETWORK uses any cached copy even if it has expired, and
                    // goes to the network only when nothing is cached, so edits to the page may
                    // not appear on a device that already holds it.
                    binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //设置滚动条的样式
                    binding.webView.setWebViewClient(new UrlLoadingWebViewClient(0));

                    binding.webView.loadUrl("https://www.appsite.example/about.html");

                    binding.backButton.setonClick(new DispatchClickListener(1, this));
                    binding.titleView.setOnClickListener(new MenuClickListener(this, 1));
                    // Returning here skips the exception below, which is reached only when a
                    // lookup returns null.
                    return;
                }
            }
        }
        // id still holds the ID of the lookup that failed, because each branch sets it before
        // searching. For example, if the WebView is absent, id is R.id.webview and the message
        // names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
