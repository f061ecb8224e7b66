// Stand-in for the two callbacks AppCompat's ActionMenuView keeps package-private (mMenuBuilderCallback,
// mOnMenuItemClickListener), which app.compat.TaggedDelegate's merged copy reads.
package menu;

public class ActionMenuView {
    public MenuBuilder.Callback menuBuilderCallback;
    public OnMenuItemClickListener onMenuItemClickListener;
}
