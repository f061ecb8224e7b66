// Stand-in for Material's ExtendedFloatingActionButton.Size (SlaReporter implements it); only the
// members called or overridden.
package sizing;

import android.view.ViewGroup;

public interface Size {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
