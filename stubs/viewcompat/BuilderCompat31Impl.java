// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat31Impl.
package viewcompat;

import android.content.ClipData;

public class BuilderCompat31Impl extends BuilderCompat {
    public BuilderCompat31Impl(ClipData clip, int source) {
        super(clip, source);
    }
}
