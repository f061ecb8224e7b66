// Stand-in for AppCompat's ActionMenuPresenter.OverflowPopup (merged library code names it); only the
// members called.
package menu;

public class OverflowPopup {
    public Object anchorView;

    /**
     * Always false; AppCompat's reports whether its popup shows.
     */
    public boolean isShowing() {
        return false;
    }

    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
    }
}
