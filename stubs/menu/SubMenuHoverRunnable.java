// Stand-in for AppCompat's cascading-menu hover runnable (CascadingMenuPopup posts it on
// subMenuHoverHandler; merged library code builds it); it does nothing.
package menu;

public class SubMenuHoverRunnable implements Runnable {
    public SubMenuHoverRunnable(Object owner, CascadingMenuInfo next, MenuItemImpl item, MenuBuilder menu, int kind) {
    }

    @Override
    public void run() {
    }
}
