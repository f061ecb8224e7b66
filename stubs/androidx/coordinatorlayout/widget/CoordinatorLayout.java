// Stand-in for CoordinatorLayout (not served); only the members read (n = last insets, o = draw status bar).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.c2_2;

public class CoordinatorLayout extends FrameLayout {
    public c2_2 n;
    public boolean o;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
