// Stand-in for androidx.core's ContentInfoCompat.Compat (TaggedDelegate implements it); only the
// members it overrides.
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface Compat {
    ContentInfo getWrapped();

    int getFlags();

    ClipData getClip();

    int getSource();
}
