// Stand-in for androidx.core's ContentInfoCompat.BuilderCompatImpl.
package viewcompat;

import android.content.ClipData;

public class BuilderCompatImpl extends BuilderCompat {
    public BuilderCompatImpl(ClipData clip, int source) {
        super(clip, source);
    }
}
