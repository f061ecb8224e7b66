// Stand-in for AppCompat's Toolbar menu-view item-click listener (Toolbar.mMenuViewItemClickListener,
// merged library code names it): toolbar (its Toolbar), that one's menuHostHelper and the helper's
// menuProviders are linked through this one class.
package menu;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuViewItemClickListener implements OnMenuItemClickListener {
    public MenuViewItemClickListener toolbar;
    public MenuViewItemClickListener menuHostHelper;
    public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
}
