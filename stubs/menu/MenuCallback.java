// Stand-in for AppCompat's MenuBuilder.Callback (merged library code names it); only the members called.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    void onMenuChanged(MenuModel menu);

    boolean onMenuItemClick(MenuModel menu, MenuItem item);
}
