// Stand-in for CameraX's CameraXConfig context setter (merged library code names it); only the member called.
package viewfinder;

import android.content.Context;

public class ViewFinder {
    public static void init(Context context) {
    }
}
