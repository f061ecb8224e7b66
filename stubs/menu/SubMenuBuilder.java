// Stand-in for AppCompat's SubMenuBuilder (merged library code names it); only the member read.
package menu;

/**
 * Inherits getRootMenu returning itself; AppCompat's returns its parent's root.
 */
public class SubMenuBuilder extends MenuBuilder {
    public MenuItemImpl item;
}
