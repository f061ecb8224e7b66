// Stand-in for ExoPlayer's TsExtractor (merged library code names it); only the members called.
package ts;

import android.util.SparseArray;

public class TsExtractor {
    public final SparseArray<Object> tsPayloadReaders = new SparseArray<>();
    public int remainingPmts;
}
