// Stand-in for RangeSeekBar's OnRangeChangedListener under its obfuscated name (the library is not
// served here): d = onRangeChanged(left, right), c = onStartTrackingTouch, a = onStopTrackingTouch.
package l6;

public interface a_2 {
    void d(float left, float right);

    void c();

    void a();
}
