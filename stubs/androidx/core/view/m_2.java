// Stand-in for an androidx.core interface TaggedDelegate implements; no members are called.
package androidx.core.view;

public interface m_2 {
}
