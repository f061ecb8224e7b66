// Stand-in for AppCompat's MenuPresenter.Callback (merged library code names it); only the members called.
package menu;

public interface DrawableIds {
    void onMenuModeChange(MenuModel menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(MenuModel subMenu);
}
