// Stand-in for AppCompat's ActionMenuPresenter.OverflowPopup (merged library code names it); only the
// members called.
package androidx.appcompat.widget;

public class h_2 {
    public Object f;

    public boolean b() {
        return false;
    }

    public void d(int x, int y, boolean useOffsets, boolean showTitle) {
    }
}
