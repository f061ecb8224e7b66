// Stand-in for RangeSeekBar's OnRangeChangedListener under the readable names VCamButtonHandler
// uses; an adapter over the obfuscated one, so the same bar takes either.
package rangebar;

public interface RangeListener extends l6.a_2 {
    void onRangeChanged(float left, float right);

    void onStartTrackingTouch();

    void onStopTrackingTouch();

    @Override
    default void d(float left, float right) {
        onRangeChanged(left, right);
    }

    @Override
    default void c() {
        onStartTrackingTouch();
    }

    @Override
    default void a() {
        onStopTrackingTouch();
    }
}
