// Stand-in for Kotlin's Intrinsics (Kotlin is not served); only the members called.
package checks;

/**
 * checkNotNullParameter never throws on null, unlike Kotlin's, which throws a
 * NullPointerException.
 */
public class Intrinsics {
    // Its arguments come in the order merged library code passes them: name first, then value.
    public static void checkNotNullParameter(String name, Object value) {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
