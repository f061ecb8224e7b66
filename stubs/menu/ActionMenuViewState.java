// Stand-in for the two callbacks AppCompat's ActionMenuView keeps package-private (mMenuBuilderCallback
// = v, mOnMenuItemClickListener = l0), which app.compat.TaggedDelegate's merged copy reads.
package menu;

import androidx.appcompat.widget.r_2;

public class ActionMenuViewState {
    public MenuCallback v;
    public r_2 l0;
}
