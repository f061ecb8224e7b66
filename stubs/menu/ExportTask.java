// Stand-in for AppCompat's cascading-menu hover runnable (merged library code builds it); it does nothing.
package menu;

public class ExportTask implements Runnable {
    public ExportTask(Object owner, PopupEntry next, MenuItemModel item, MenuModel menu, int kind) {
    }

    @Override
    public void run() {
    }
}
