package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Same fields and argument order as RowItemAltBinding. Arguments bind by position, and nothing is
 * checked for null.
 */
public final class RowItemBinding {
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public final TextView titleView;

    public RowItemBinding(RelativeLayout root,
                          LinearLayout contentLayout,
                          ImageView iconView,
                          TextView titleView) {
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }


}
