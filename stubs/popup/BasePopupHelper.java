// Stand-in for BasePopup's BasePopupHelper (its members are package-private in the served library);
// only the members used.
package popup;

import android.view.View;

public class BasePopupHelper {
    public AnchorInfo showInfo;

    public void prepare(View anchor, boolean positionMode) {
    }
}
