/*
 * Shows a fixed page in a WebView with JavaScript and DOM storage on, caching off and page-wide
 * layout, and keeps any link the page follows inside the same view.
 */
package com.melvotra.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.dh.melvotra.base.BaseActivity;

import app.ui.binding.WebViewBinding;

public class Web2Activity extends BaseActivity {

    public WebViewBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.root);


        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setSupportZoom(false);

        binding.webView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport together with overview mode lays the page out at its declared viewport
        // width and then scales it down to fit the screen width.
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE fetches each resource from the network instead of using a stored copy.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        binding.webView.setWebViewClient(new UrlLoadingWebViewClient(1));

        binding.webView.loadUrl("https://www.vendor.example/Privacy.html");
        binding.backButton.setonClick(new DispatchClickListener(6, this));

    }



}
