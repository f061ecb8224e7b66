/*
 * Converts dp to pixels using the display density.
 */
package util;

import android.content.Context;

/**
 * Screen unit helper of the app.
 */
public final class DisplayUtil {

    /** dp in pixels, rounded. */
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Bugly's ANR trace reader, merged into this class (no trace is read here).
    public static trace.TraceInfo readTrace(String tracePath) {
        return null;
    }
}
