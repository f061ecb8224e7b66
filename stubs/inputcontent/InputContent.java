// Stand-in for androidx.core's InputContentInfoCompat impl (merged library code names it); only the
// members called.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContent {
    void requestPermission();

    Object unwrap();

    ClipDescription getDescription();

    Uri getContentUri();

    Uri getLinkUri();
}
