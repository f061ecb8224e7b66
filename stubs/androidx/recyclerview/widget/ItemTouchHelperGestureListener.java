// Stand-in for RecyclerView's ItemTouchHelper.ItemTouchHelperGestureListener (merged library code
// names it); the plain gesture listener.
package androidx.recyclerview.widget;

import android.view.GestureDetector;

/**
 * Handles no gestures; ItemTouchHelper's listener starts a drag on long press.
 */
public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
}
