// Stand-in for androidx.core's ObjectsCompat.equals; only the member called.
package compat;

import java.util.Objects;

public class EqualityHelper {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
