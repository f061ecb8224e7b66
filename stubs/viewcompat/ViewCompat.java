// Stand-in for androidx.core's ViewCompat as CallbackDispatcher calls it; only performReceiveContent.
package viewcompat;

import android.view.View;

public class ViewCompat {
    public static Object performReceiveContent(View view, Object content) {
        // Always null here; androidx passes content to the view's receivers.
        return null;
    }
}
