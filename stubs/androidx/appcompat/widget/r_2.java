// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener (merged library code names it); no
// members are called.
package androidx.appcompat.widget;

public interface r_2 {
}
