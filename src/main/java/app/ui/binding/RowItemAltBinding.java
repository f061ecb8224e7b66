package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Identical in shape to RowItemBinding but a separate class, so a change to one does not carry
 * over to the other.
 */
public final class RowItemAltBinding {
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public final TextView titleView;

    public RowItemAltBinding(RelativeLayout root,
                             LinearLayout contentLayout,
                             ImageView iconView,
                             TextView titleView) {
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }


}
