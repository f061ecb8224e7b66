// Stand-in for an AppCompat callback interface TaggedDelegate implements; only the members it overrides.
package androidx.appcompat.widget;

public interface g2_2 {
    void s(int id);

    void t(int id);
}
