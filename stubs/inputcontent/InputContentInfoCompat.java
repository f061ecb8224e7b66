// Stand-in for androidx.core's InputContentInfoCompat as CallbackDispatcher reads it (the real class
// keeps its impl private); only the member read.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public class InputContentInfoCompat {
    public Object impl;

    // Stand-in for InputContentInfoCompat.InputContentInfoCompatImpl (private in the served
    // library); only the members called.
    public interface InputContentInfoCompatImpl {
        void requestPermission();

        Object getInputContentInfo();

        ClipDescription getDescription();

        Uri getContentUri();

        Uri getLinkUri();
    }
}
