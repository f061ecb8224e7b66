// Stand-in for androidx.core's FontsContractCompat.FontInfo; only the constructor.
package font;

import android.net.Uri;

public class FontInfo {
    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
    }
}
