// Stand-in for CoordinatorLayout.LayoutParams (not served); only the member read.
package coordinator;

import android.view.ViewGroup;

public class BehaviorLayoutParams extends ViewGroup.LayoutParams {
    public Object behavior;

    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
    }
}
