// Stand-in for androidx.core's TypefaceCompat statics (private in the served library); only the
// members used.
package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.HashMap;

import app.compat.TaggedDelegate;

public class TypefaceCompat {
    public static TaggedDelegate typefaceCompatImpl;
    public static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static String createResourceUid(Resources resources, int id, String path, int cookie, int style) {
        // Returns path alone; androidx adds package, cookie, id and style.
        return path;
    }
}
