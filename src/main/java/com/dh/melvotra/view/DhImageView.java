/*
 * Image view whose constructors each install a DhImageTouchListener, built with code 1 and this
 * view, as its touch listener, and start with no ClickListener. Callers attach one afterwards
 * through setonClick. The view keeps that listener in a public field and keeps the construction
 * context in context.
 */
package com.dh.melvotra.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import com.dh.melvotra.view.DhImageTouchListener;

import listener.ClickListener;

public class DhImageView extends AppCompatImageView {
    public static final int defaultFlag = 0;
    public ClickListener clickListener;
    public final Context context;

    /**
     * Replaces any earlier listener, and passing null clears it.
     */
    public void setonClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public DhImageView(Context context) {
        super(context);
        DhImageTouchListener touchListener = new DhImageTouchListener(1, this);
        this.clickListener = null;
        this.context = context;
        // A View holds only one touch listener, so a later setOnTouchListener call elsewhere would
        // replace this one.
        setOnTouchListener(touchListener);
    }

    public DhImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        DhImageTouchListener touchListener = new DhImageTouchListener(1, this);
        this.clickListener = null;
        this.context = context;
        setOnTouchListener(touchListener);
    }

    public DhImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        DhImageTouchListener touchListener = new DhImageTouchListener(1, this);
        this.clickListener = null;
        this.context = context;
        setOnTouchListener(touchListener);
    }
}
