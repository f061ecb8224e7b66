/*
 * Acts only when scrolling comes to rest and the owning screen's isScrolling flag is set. It then
 * finds the laid-out child whose middle lies nearest that screen's centerOffset and asks the
 * screen to scroll that position to the centre.
 */
package com.melvotra.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.melvotra.base.BaseActivity;

/**
 * Scroll listener of the shot strip. When a scroll the user started comes to rest, the shot nearest
 * the centre line is centred and selected. Kind 1 serves an HCamActivity, kind 2 a VCamActivity;
 * their isScrolling flag is set by ActivityTouchListener on touch.
 */
public final class StripScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final BaseActivity activity;

    public StripScrollListener(int kind, BaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling states are ignored; only the end of motion can trigger a snap.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        switch (this.kind) {
            case 1: {
                HCamActivity hCamActivity = (HCamActivity) this.activity;
                if (!hCamActivity.isScrolling) {
                    return;
                }
                // Clearing the flag before scrollToCenter means the idle state reached after that
                // programmatic scroll returns early instead of snapping again.
                hCamActivity.isScrolling = false;
                int position = nearestToCenter(recyclerView, hCamActivity.centerOffset);
                Log.e("TAG8888", "onScrollStateChanged: 滑动结束 " + position);
                // NO_POSITION comes back when no laid-out child has an adapter position, as with
                // an empty strip; then nothing moves.
                if (position != RecyclerView.NO_POSITION) {
                    HCamActivity.scrollToCenter(hCamActivity, position);
                }
                return;
            }
            // Every kind other than 1 is treated as a VCamActivity.
            default: {
                VCamActivity vCamActivity = (VCamActivity) this.activity;
                if (!vCamActivity.isScrolling) {
                    return;
                }
                // As in the other branch, the flag is cleared before scrolling so the resulting
                // settle does not snap again.
                vCamActivity.isScrolling = false;
                int position = nearestToCenter(recyclerView, vCamActivity.centerOffset);
                Log.e("TAG8888", "onScrollStateChanged: 滑动结束 " + position);
                if (position != RecyclerView.NO_POSITION) {
                    VCamActivity.scrollToCenter(vCamActivity, position);
                }
                return;
            }
        }
    }

    /** Adapter position of the laid-out child whose middle is closest to x = center. */
    private static int nearestToCenter(RecyclerView recyclerView, int center) {
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // child.getLeft() is relative to the RecyclerView; for example, left 300 and width 120
            // give a middle of 360, which is 40 from a center of 400.
            int distance = Math.abs(child.getLeft() + child.getWidth() / 2 - center);
            int position = recyclerView.getChildAdapterPosition(child);
            // Strict < keeps the first of two equally near children, and children without an
            // adapter position, such as ones being removed, are skipped.
            if (position != RecyclerView.NO_POSITION && distance < bestDistance) {
                bestDistance = distance;
                best = position;
            }
        }
        return best;
    }
}
