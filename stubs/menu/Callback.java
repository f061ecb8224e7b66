// Stand-in for AppCompat's MenuPresenter.Callback (merged library code names it); only the members called.
package menu;

public interface Callback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder subMenu);
}
