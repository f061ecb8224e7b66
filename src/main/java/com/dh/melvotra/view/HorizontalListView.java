/*
 * Places every adapter row left to right in one pass and scrolls by moving the view's own scroll
 * offset within 0..maxScroll. Rows are recreated from the adapter only after a data change. The
 * intercept and touch methods share downX, lastX and dragging. Once a move passes the touch slop,
 * the gesture becomes a drag that scrolls the list. A lift with no drag hit-tests the rows and
 * calls performItemClick.
 */
package com.dh.melvotra.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Horizontal list: the adapter's rows side by side, scrolled sideways by dragging. A tap that no
 * row consumes is reported to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    /**
     * Set by the observer and by setAdapter; onLayout clears it after rebuilding the child views.
     */
    public boolean dataChanged;
    /**
     * Content width plus padding minus the view's width, floored at 0; recomputed in every layout
     * and used to clamp scrolling.
     */
    public int maxScroll;
    public float downX;
    public float lastX;
    public boolean dragging;
    public final int touchSlop;
    /**
     * onInvalidated is handled like onChanged, so both kinds of notice rebuild the rows on the
     * next layout.
     */
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter stops its later changes from triggering rebuilds
        // here.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Resets to the start so an offset from the old content does not carry over.
        scrollTo(0, 0);
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rows are made again only when the data changed; other passes just place them again.
        if (dataChanged) {
            dataChanged = false;
            removeAllViewsInLayout();
            // convertView is always null, so each rebuild creates fresh rows, and addViewInLayout
            // adds them without requesting another layout during this pass.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
            }
        }
        // This is the height available for rows inside the vertical padding.
        int height = b - t - getPaddingTop() - getPaddingBottom();
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A fixed width is measured exactly; MATCH_PARENT or WRAP_CONTENT (negative values)
            // leave the width unconstrained.
            int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // A fixed height is exact; otherwise the padded height caps the row, and it is exact
            // only for MATCH_PARENT.
            int heightSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, params.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            child.measure(widthSpec, heightSpec);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // For example, 10 px padding on each side and rows totalling 900 px leave left at 910; in
        // a 600 px view, maxScroll = 910 + 10 - 600 = 320.
        maxScroll = Math.max(0, left + getPaddingRight() - (r - l));
        // Pulls the offset back in range if the content shrank since the last layout.
        scrollTo(Math.min(getScrollX(), maxScroll), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            lastX = event.getX();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger left raises scrollX: with lastX 200, x 180 and scrollX 50,
                    // the new offset is 70, clamped to 0..maxScroll.
                    scrollTo(Math.max(0, Math.min(maxScroll, getScrollX() + (int) (lastX - event.getX()))), 0);
                    lastX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Children keep their unscrolled positions, so adding scrollX turns the touch
                    // point into content coordinates.
                    int x = (int) event.getX() + getScrollX();
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (x >= child.getLeft() && x < child.getRight()) {
                            // Child index equals adapter position because rows are added in
                            // adapter order without recycling.
                            performItemClick(child, i, adapter.getItemId(i));
                            break;
                        }
                    }
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Always consuming keeps the gesture coming here even when a touch lands on empty space.
        return true;
    }
}
