// Stand-in for androidx.core's WindowInsetsCompat as CoordinatorLayout's insets listener uses it (the
// real class keeps its Impl private); only the members used.
package insets;

public class WindowInsetsCompat {
    public Impl impl;

    /**
     * Always 0; androidx returns the real inset.
     */
    public int getSystemWindowInsetTop() {
        return 0;
    }

    // Stand-in for WindowInsetsCompat.Impl; only the member called.
    public static class Impl {
        public boolean isConsumed() {
            return false;
        }
    }
}
