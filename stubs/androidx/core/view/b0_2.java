// Stand-in for androidx.core's InputContentInfoCompat (CallbackDispatcher names it; the app's DB helper
// is util.DbHelper); only the member read.
package androidx.core.view;

public class b0_2 {
    public Object b;
}
