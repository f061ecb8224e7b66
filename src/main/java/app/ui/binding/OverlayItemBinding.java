/*
 * Holds the child views of an item whose root is a RelativeLayout in final public fields, all set
 * once by the constructor. These are four DhImageView images, a content LinearLayout, an icon and
 * a title.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dh.melvotra.view.DhImageView;

public final class OverlayItemBinding {
    /**
     * imageLeft, imageRight, actionLeft and actionRight share the DhImageView type, so a swap
     * among them compiles.
     */
    public final DhImageView imageLeft;
    public final DhImageView imageRight;
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final DhImageView actionLeft;
    public final DhImageView actionRight;

    public OverlayItemBinding(RelativeLayout root,
                              DhImageView imageLeft,
                              DhImageView imageRight,
                              LinearLayout contentLayout,
                              ImageView iconView,
                              TextView titleView,
                              DhImageView actionLeft,
                              DhImageView actionRight) {
        // The first two DhImageView arguments fill the image fields, and the last two fill the
        // action fields.
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.actionLeft = actionLeft;
        this.actionRight = actionRight;
    }


}
