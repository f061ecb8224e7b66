/*
 * Bundles one screen's root FrameLayout and nine child views into public final fields, so callers
 * reach each view by field instead of looking it up again. The constructor only stores what it is
 * given and checks nothing, so any argument may be null.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dh.melvotra.view.DhImageView;

/**
 * View binding of activity_main (not Glide despite the package); MainActivity looks the views up.
 */
public final class ActivityMainBinding {
    public final FrameLayout root;
    public final DhImageView aboutImg;
    public final DhImageView helpImg;
    public final FrameLayout loadingLayout;
    public final ProgressBar loadingProgressBar;
    public final TextView loadingTextView;
    public final LinearLayout myAccountLayout;
    public final TextView myAccountView;
    public final TextView schoolView;
    public final DhImageView startImg;

    /**
     * Parameters are positional and several share a type (three DhImageView, three TextView), so
     * two swapped arguments still compile but bind the wrong view to a field.
     */
    public ActivityMainBinding(FrameLayout root, DhImageView aboutImg, DhImageView helpImg, FrameLayout loadingLayout,
               ProgressBar loadingProgressBar, TextView loadingTextView, LinearLayout myAccountLayout,
               TextView myAccountView, TextView schoolView, DhImageView startImg) {
        this.root = root;
        this.aboutImg = aboutImg;
        this.helpImg = helpImg;
        this.loadingLayout = loadingLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingTextView = loadingTextView;
        this.myAccountLayout = myAccountLayout;
        this.myAccountView = myAccountView;
        this.schoolView = schoolView;
        this.startImg = startImg;
    }
}
