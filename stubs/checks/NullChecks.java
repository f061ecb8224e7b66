// Stand-in for Kotlin's Intrinsics.checkNotNullParameter; only the member called.
package checks;

public class NullChecks {
    public static void checkParameter(String name, Object value) {
    }
}
