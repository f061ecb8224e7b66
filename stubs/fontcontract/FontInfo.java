// Stand-in for androidx.core's FontsContractCompat.FontInfo as TaggedDelegate reads it (the served
// class keeps its fields private); only the members read.
package fontcontract;

import android.net.Uri;

public class FontInfo {
    public Uri uri;
    public int weight;
    public boolean italic;
}
