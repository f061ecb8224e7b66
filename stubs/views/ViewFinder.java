// Stands in for androidx.viewbinding:viewbinding's ViewBindings.findChildViewById (the artifact
// is not served from Maven Central). The code also names it util.ViewFinder.findView,
// viewbinding.ViewFinder.findChildViewById and v.q_2.g; those callers point here.
package views;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinder {
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
