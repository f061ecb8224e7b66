// Stand-in for androidx.core's ContentInfoCompat.Compat (TaggedDelegate implements it); only the
// members it overrides.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface i_2 {
    ContentInfo p();

    int getFlags();

    ClipData l();

    int u();
}
