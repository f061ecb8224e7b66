// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener (merged library code names it); no
// members are called.
package menu;

public interface OnMenuItemClickListener {
}
