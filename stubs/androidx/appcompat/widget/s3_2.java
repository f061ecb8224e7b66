// Stand-in for AppCompat's Toolbar menu-click listener (merged library code names it): a (the
// toolbar), its r0 (menu host) and that one's c (providers) are linked through this one class.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

public class s3_2 implements r_2 {
    public s3_2 a;
    public s3_2 r0;
    public final CopyOnWriteArrayList c = new CopyOnWriteArrayList();
}
