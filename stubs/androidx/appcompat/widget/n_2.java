// Stand-in for AppCompat's ActionMenuPresenter (merged library code names it); only the members read.
package androidx.appcompat.widget;

import menu.DrawableIds;
import menu.MenuModel;

public class n_2 {
    public DrawableIds e;
    public MenuModel c_3;
    public int X;
    public Object h;
    public h_2 t;
    public Object v;
}
