// Stand-in for androidx.core's ObjectsCompat.equals as CoordinatorLayout calls it; only the member called.
package objects;

import java.util.Objects;

public class ObjectChecks {
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
