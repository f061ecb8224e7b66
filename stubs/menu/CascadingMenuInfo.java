// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo (merged library code names it); only
// the member read.
package menu;

public class CascadingMenuInfo {
    public MenuBuilder menu;
}
