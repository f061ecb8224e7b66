// Stand-in for androidx.core's ContentInfoCompat.BuilderCompatImpl under its obfuscated name.
package androidx.core.view;

import android.content.ClipData;

public class h_2 extends g_2 {
    public h_2(ClipData clip, int source) {
        super(clip, source);
    }
}
