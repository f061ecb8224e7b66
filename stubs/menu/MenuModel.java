// Stand-in for AppCompat's MenuBuilder (merged library code names it); only the members called.
package menu;

public class MenuModel {
    public MenuModelCallback callback;

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
    }
}
