/*
 * Holds a row's icon, left and right LinearLayouts and title in final public fields. The
 * constructor sets each field once, from the argument at the same position.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DualRowItemBinding {
    public final ImageView iconView;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final TextView titleView;

    /**
     * leftLayout and rightLayout share a type, so passing them swapped still compiles.
     */
    public DualRowItemBinding(LinearLayout root,
                              ImageView iconView,
                              LinearLayout leftLayout,
                              LinearLayout rightLayout,
                              TextView titleView) {
        this.iconView = iconView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleView = titleView;
    }


}
