// Stand-in for RangeSeekBar's OnRangeChangedListener (the library is not served here): only the
// values of a range change are passed on.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    /**
     * The library's callbacks also receive the view and extra flags.
     */
    void onRangeChanged(float left, float right);

    void onStartTrackingTouch();

    void onStopTrackingTouch();
}
