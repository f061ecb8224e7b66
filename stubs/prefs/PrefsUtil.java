// Stand-in for two library statics merged under this name (the app's prefs are util.PrefsUtil):
// androidx.core's MathUtils.clamp and a preference update nothing reaches.
package prefs;

import android.content.Context;

public class PrefsUtil {
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static void update(Context context, String key) {
    }
}
