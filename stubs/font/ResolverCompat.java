// Stand-in for androidx.core's ContentResolverCompat.query; only the member called.
package font;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public class ResolverCompat {
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] args, String sortOrder, Object cancellation) {
        return resolver.query(uri, projection, selection, args, sortOrder);
    }
}
