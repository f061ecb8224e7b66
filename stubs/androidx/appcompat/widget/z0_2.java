// Stand-in for AppCompat's MenuItemHoverListener (TaggedDelegate implements it); only the members it overrides.
package androidx.appcompat.widget;

import android.view.MenuItem;

import menu.MenuItemModel;
import menu.MenuModel;

public interface z0_2 {
    void m(MenuModel menu, MenuItem item);

    void o(MenuModel menu, MenuItemModel item);
}
