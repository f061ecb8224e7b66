// Stand-in for AppCompat's MenuBuilder (merged library code names it); only the members called.
package menu;

import android.view.MenuItem;

public class MenuBuilder {
    public Callback callback;

    public MenuBuilder getRootMenu() {
        return this;
    }

    /**
     * Does nothing; AppCompat's notifies its presenters of the close.
     */
    public void close(boolean allMenusAreClosing) {
    }

    // Stand-in for AppCompat's MenuBuilder.Callback; only the members called.
    public interface Callback {
        void onMenuModeChange(MenuBuilder menu);

        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
    }
}
