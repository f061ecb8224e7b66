// Stand-in for androidx.core's ViewCompat.getFitsSystemWindows under its obfuscated name.
package androidx.core.view;

import android.view.View;

public class h0_2 {
    public static boolean b(View view) {
        return view.getFitsSystemWindows();
    }
}
