package okio;

import android.content.Context;

/**
 * Screen unit helper of the app.
 */
public final class r_2 {

    /** dp in pixels, rounded. */
    public static int j(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Library statics merged under this name (BUGLY's stand-ins): androidx.core's font certificate
    // reader (v; fonts are not used) and Bugly's ANR trace reader (w; no trace is read here).
    public static java.util.List v(android.content.res.Resources resources, int certificatesId) {
        return java.util.Collections.emptyList();
    }

    public static trace.TraceInfo w(String tracePath) {
        return null;
    }
}
