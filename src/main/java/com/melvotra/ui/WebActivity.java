/*
 * Shows a page chosen by the caller in a WebView: the address comes from the launching intent's
 * "url" extra and the heading from its "title" extra. The WebView settings match Web2Activity's,
 * with JavaScript and DOM storage on and caching off.
 */
package com.melvotra.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.dh.melvotra.base.BaseActivity;

import app.ui.binding.WebViewBinding;

public class WebActivity extends BaseActivity {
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
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Mode 2 behaves like every other mode of UrlLoadingWebViewClient, so links the page
        // follows load in this same view.
        binding.webView.setWebViewClient(new UrlLoadingWebViewClient(2));

        binding.titleView.setText(getIntent().getStringExtra("title"));

        // Loads the address from the "url" extra; as set above, each load goes to the network
        // rather than the cache.
        binding.webView.loadUrl(getIntent().getStringExtra("url"));

        binding.backButton.setonClick(new DispatchClickListener(7, this));

    }

}
