// Stand-in for androidx.core's FontRequest under an obfuscated name; only the members read.
package androidx.appcompat.widget;

public class x_2 {
    public int b;
    public Object c_3;
    public Object d;
    public Object e;
    public Object f;
}
