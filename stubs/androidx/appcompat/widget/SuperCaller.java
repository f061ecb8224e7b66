// Stand-in for AppCompat's AppCompatTextView.SuperCaller (not in the served AppCompat 1.3.1) as
// TaggedDelegate implements it: the two baseline setters, which SuperCallerApi26 leaves empty; only
// the members it overrides.
package androidx.appcompat.widget;

public interface SuperCaller {
    void setFirstBaselineToTopHeight(int firstBaselineToTopHeight);

    void setLastBaselineToBottomHeight(int lastBaselineToBottomHeight);
}
