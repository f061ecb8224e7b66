/*
 * Keeps every link a page opens inside the same WebView instead of passing it elsewhere.
 */
package com.melvotra.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadingWebViewClient extends WebViewClient {
    public final int mode;

    public UrlLoadingWebViewClient(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every mode takes the same path: it loads the url in this view and returns true, which
        // tells the WebView the host has handled the navigation. The mode is stored but changes
        // nothing here.
        switch (this.mode) {
            case 0:
                view.loadUrl(url);
                return true;
            case 1:
                view.loadUrl(url);
                return true;
            default:
                view.loadUrl(url);
                return true;
        }
    }
}
