// Stand-in for androidx.core's AccessibilityViewCommand (CallbackDispatcher implements it).
package viewcompat;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
