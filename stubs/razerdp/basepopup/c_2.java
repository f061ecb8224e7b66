// Stand-in for BasePopup's BasePopupHelper under an obfuscated name (its members are package-private
// in the served library); only the members used.
package razerdp.basepopup;

import android.view.View;

import popup.AnchorInfo;

public class c_2 {
    public AnchorInfo Y;

    public void m(View anchor, boolean positionMode) {
    }
}
