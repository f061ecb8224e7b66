// Stand-in for AppCompat's SubMenuBuilder (merged library code names it); only the member read.
package menu;

public class SubMenuModel extends MenuModel {
    public MenuItemModel item;
}
