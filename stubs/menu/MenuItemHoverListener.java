// Stand-in for AppCompat's MenuItemHoverListener (TaggedDelegate implements it); only the members it overrides.
package menu;

import android.view.MenuItem;

public interface MenuItemHoverListener {
    void onItemHoverExit(MenuBuilder menu, MenuItem item);

    void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item);
}
