// Stand-in for BasePopup's FirstOpenActivityLiveData (package-private in the served library); only
// the member read.
package popup;

import java.util.ArrayList;

public class FirstOpenActivityLiveData extends androidx.lifecycle.MutableLiveData<Object> {
    public ArrayList observers;

    public FirstOpenActivityLiveData() {
        super(null);
    }
}
