// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat31Impl under its obfuscated name.
package androidx.core.view;

import android.content.ClipData;

public class f_2 extends g_2 {
    public f_2(ClipData clip, int source) {
        super(clip, source);
    }
}
