// Stand-in for AppCompat's ActionMenuPresenter (merged library code names it); only the members read.
package menu;

public class ActionMenuPresenter {
    public Callback callback;
    public MenuBuilder menu;
    public int openSubMenuId;
    public Object menuView;
    public OverflowPopup overflowPopup;
    public Object postedOpenRunnable;
}
