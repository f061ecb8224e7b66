// Stand-in for androidx.core's ViewCompat.performReceiveContent under its obfuscated name.
package androidx.core.view;

import android.view.View;

public class z0_2 {
    public static Object k(View view, Object content) {
        return null;
    }
}
