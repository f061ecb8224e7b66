// Stand-in for AppCompat's MenuBuilder.Callback as MenuModel holds it; only the member called.
package menu;

public interface MenuModelCallback {
    void onModeChange(MenuModel menu);
}
