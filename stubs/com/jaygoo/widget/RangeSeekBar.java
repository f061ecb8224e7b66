// Stand-in for Jay-Goo's RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, JitPack, not served here):
// a bar with one thumb (rsb_mode="single") or two, range rsb_min..rsb_max, optional rsb_steps.
// Dragging or setting the progress reports the values to the listener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    public float minInterval;
    private float min = 0, max = 100, left = 0, right = 100;
    private boolean single;
    private int steps;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SeekBar leftSeekBar = new SeekBar();

    public final class SeekBar {
        public float getProgress() {
            return left;
        }
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only these four attributes are read, so the library's other rsb_ attributes, such as its
        // colors, have no effect here.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String value = attrs.getAttributeValue(i);
            switch (attrs.getAttributeName(i)) {
                case "rsb_min": min = Float.parseFloat(value); break;
                case "rsb_max": max = Float.parseFloat(value); break;
                case "rsb_steps": steps = (int) Float.parseFloat(value); break;
                case "rsb_mode": single = value.equals("1") || value.equals("single"); break;
            }
        }
        left = min;
        right = max;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        setProgress(value, max);
    }

    public void setProgress(float leftValue, float rightValue) {
        left = snap(Math.max(min, Math.min(leftValue, max)));
        right = single ? max : snap(Math.max(left, Math.min(rightValue, max)));
        invalidate();
        if (listener != null) listener.onRangeChanged(left, right);
    }

    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        invalidate();
    }

    private float snap(float value) {
        if (steps <= 0 || max <= min) return value;
        float cell = (max - min) / steps;
        return min + Math.round((value - min) / cell) * cell;
    }

    private float radius() {
        return getHeight() / 3f;
    }

    private float xOf(float value) {
        float r = radius();
        return max <= min ? r : r + (value - min) / (max - min) * (getWidth() - 2 * r);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? heightSpec
                : MeasureSpec.makeMeasureSpec((int) (32 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius() / 3);
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(xOf(min), y, xOf(max), y, paint);
        paint.setColor(0xFF4BD962);
        canvas.drawLine(xOf(single ? min : left), y, xOf(single ? left : right), y, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(xOf(left), y, radius(), paint);
        if (!single) canvas.drawCircle(xOf(right), y, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || max <= min) return false;
        float r = radius();
        float value = min + (event.getX() - r) / Math.max(1, getWidth() - 2 * r) * (max - min);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            draggingLeft = single || Math.abs(value - left) <= Math.abs(value - right);
            if (listener != null) listener.onStartTrackingTouch();
        }
        if (draggingLeft) setProgress(single ? value : Math.min(value, right - minInterval), right);
        else setProgress(left, Math.max(value, left + minInterval));
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.onStopTrackingTouch();
        }
        return true;
    }
}
