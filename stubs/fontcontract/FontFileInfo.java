// Stand-in for androidx.core's FontsContractCompat.FontInfo; only the members read.
package fontcontract;

import android.net.Uri;

public class FontFileInfo {
    public Uri uri;
    public int weight;
    public boolean italic;
}
