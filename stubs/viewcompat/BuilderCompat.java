// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat (what ContentInfoCompat.Builder builds
// with); only the members called (it builds nothing here).
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class BuilderCompat {
    public BuilderCompat(ClipData clip, int source) {
    }

    public void setLinkUri(Uri linkUri) {
    }

    public void setExtras(Bundle extras) {
    }

    public Object build() {
        // androidx returns a built ContentInfoCompat, not null.
        return null;
    }
}
