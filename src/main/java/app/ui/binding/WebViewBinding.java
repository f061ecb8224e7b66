/*
 * Binds the web screen layout and its root LinearLayout. The static inflate method inflates the
 * layout without a parent and looks up the back button, title and web view by ID. If all three are
 * found, it returns a binding holding them; at the first null lookup it throws a
 * NullPointerException naming that view's resource. Two constructors take the WebView and the
 * TextView in either order, and inflate uses the one with the title first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvotra.ui.IdRes;
import com.melvotra.ui.LayoutResIds;
import com.dh.melvotra.view.DhImageView;

import androidx.viewbinding.ViewBindings;

public final class WebViewBinding {
    public final LinearLayout root;
    public final DhImageView backButton;
    public final WebView webView;
    public final TextView titleView;

    public WebViewBinding(LinearLayout root, DhImageView backButton,
                          WebView webView, TextView titleView) {
        this.root = root;
        this.backButton = backButton;
        this.webView = webView;
        this.titleView = titleView;
    }

    // Inflates the web activity layout and binds its required child views.
    public static WebViewBinding inflate(LayoutInflater inflater) {
        Object resourceObj;
        // A null parent with attachToRoot false returns the layout's own top view. That view is
        // later cast to LinearLayout, so any other root type makes the cast throw
        // ClassCastException.
        View contentView = inflater.inflate(LayoutResIds.activity_web, null, false);

        // Lookups run in order back, title, web view and stop at the first miss, and resourceObj
        // records that view's ID. For example, a missing title leaves the web view unsearched, and
        // the message names the title ID.
        int btnViewId = IdRes.backOnClick;
        DhImageView btnView = (DhImageView) ViewBindings.findChildViewById(contentView, btnViewId);
        if (btnView != null) {
            int labelViewId = IdRes.title;
            TextView labelView = (TextView) ViewBindings.findChildViewById(contentView, labelViewId);
            if (labelView != null) {
                int webViewId = IdRes.webview;
                WebView webView = (WebView) ViewBindings.findChildViewById(contentView, webViewId);
                if (webView != null) {
                    // Passing the label before the web view selects the second constructor.
                    return new WebViewBinding(
                            (LinearLayout) contentView,
                            btnView, labelView, webView);
                }
                resourceObj = webViewId;
            } else resourceObj = labelViewId;
        } else resourceObj = btnViewId;


        // resourceObj holds a boxed int, unboxed here, and getResourceName turns that ID into its
        // full resource name for the message.
        String missingId = contentView.getResources().getResourceName((Integer) resourceObj);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Sets the same four fields as the first constructor but takes TextView before WebView; Java
     * picks between the two by these argument types.
     */
    public WebViewBinding(LinearLayout root, DhImageView backButton,
                          TextView titleView, WebView webView) {
        this.root = root;
        this.backButton = backButton;
        this.titleView = titleView;
        this.webView = webView;
    }
}
