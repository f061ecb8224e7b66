// Stand-in for androidx.core's AccessibilityViewCommand without its arguments parameter
// (CallbackDispatcher implements it).
package viewcompat;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view);
}
