// Stand-in for RecyclerView's ItemTouchHelper gesture listener under its obfuscated name (merged
// library code names it); the plain gesture listener.
package androidx.recyclerview.widget;

import android.view.GestureDetector;

public class z_2 extends GestureDetector.SimpleOnGestureListener {
}
