/*
 * Gives press feedback on the bound view by lowering its alpha on touch-down and restoring it on
 * lift or cancel. On a lift inside the touched view's bounds, it calls the image's click listener.
 * Every event is consumed, so the whole gesture keeps arriving here.
 */
package com.dh.melvotra.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler of DhImageView (kind 1, the only kind built): dims the image while pressed and
 * calls its click callback when the finger lifts inside it.
 */
public final class DhImageTouchListener implements View.OnTouchListener {
    public final int kind;
    public final View view;

    public DhImageTouchListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast assumes view is a DhImageView; alpha is changed on view, while the bounds check
        // below uses v, the view that received the touch.
        DhImageView imageView = (DhImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                imageView.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
                imageView.setAlpha(1.0f);
                // A button with no callback yet (setonClick never called) only shows the press.
                if (event.getX() >= 0 && event.getX() < v.getWidth() && event.getY() >= 0
                        && event.getY() < v.getHeight() && imageView.clickListener != null) {
                    imageView.clickListener.onClick(v);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                imageView.setAlpha(1.0f);
                break;
        }
        // Consuming ACTION_DOWN is what makes the later UP and CANCEL events come here.
        return true;
    }
}
