// Stand-in for AppCompat's MenuItemImpl (merged library code names it); only the member read.
package menu;

public class MenuItemImpl {
    public int id;
}
