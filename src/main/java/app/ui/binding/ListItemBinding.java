/*
 * Holds a list item's icon, content LinearLayout, title and subtitle in final public fields, each
 * set once by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemBinding {
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * titleView and subtitleView are both TextView, so only argument order keeps them apart, and
     * swapping them compiles.
     */
    public ListItemBinding(LinearLayout root,
                           ImageView iconView,
                           LinearLayout contentLayout,
                           TextView titleView,
                           TextView subtitleView) {
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }


}
