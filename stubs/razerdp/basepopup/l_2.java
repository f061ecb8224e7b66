// Stand-in for BasePopup's FirstOpenActivityLiveData (package-private in the served library); only
// the member read.
package razerdp.basepopup;

import java.util.ArrayList;

public class l_2 extends androidx.lifecycle.MutableLiveData<Object> {
    public ArrayList l;

    public l_2() {
        super(null);
    }
}
