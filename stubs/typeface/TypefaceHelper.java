// Stand-in for androidx.core's TypefaceCompat statics (merged library code names it); only the members used.
package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.HashMap;

import app.compat.TaggedDelegate;

public class TypefaceHelper {
    public static TaggedDelegate impl;
    public static final HashMap<String, Typeface> cache = new HashMap<>();

    public static String createCacheKey(Resources resources, int id, String path, int cookie, int style) {
        return path;
    }
}
