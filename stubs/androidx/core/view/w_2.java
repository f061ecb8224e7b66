// Stand-in for androidx.core's OnApplyWindowInsetsListener under its obfuscated name (TaggedDelegate
// implements it).
package androidx.core.view;

import android.view.View;

public interface w_2 {
    c2_2 A(View view, c2_2 insets);
}
