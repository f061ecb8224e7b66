// Stand-in for androidx.core's WindowInsetsCompat under its obfuscated name; only the members used.
package androidx.core.view;

public class c2_2 {
    public a2_2 a;

    public int d() {
        return 0;
    }
}
