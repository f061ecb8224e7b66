// Stand-in for a library static merged under this name (the app's prefs are util.PrefsUtil): a
// preference update nothing reaches. The library is not identified.
package prefs;

import android.content.Context;

public class PrefsUtil {
    public static void update(Context context, String key) {
    }
}
