// Stand-in for androidx.core's ContentInfoCompat.Builder under its obfuscated name; only the members
// called (it builds nothing here).
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class g_2 {
    public g_2(ClipData clip, int source) {
    }

    public void b(Uri linkUri) {
    }

    public void setExtras(Bundle extras) {
    }

    public Object a() {
        return null;
    }
}
