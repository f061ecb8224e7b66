// Stand-in for Material's ExtendedFloatingActionButton.Size (SlaReporter implements it); only the
// members called or overridden.
package sizing;

import android.view.ViewGroup;

public interface SizeProvider {
    int getAvailableWidth();

    int getAvailableHeight();

    int getMinWidth();

    int getMinHeight();

    ViewGroup.LayoutParams createLayoutParams();
}
