// Stand-in for androidx.core's WindowInsetsCompat.Impl under its obfuscated name; only the member called.
package androidx.core.view;

public class a2_2 {
    public boolean m() {
        return false;
    }
}
