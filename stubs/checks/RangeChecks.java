// Stand-in for Guava's CollectPreconditions.checkNonnegative; only the member called.
package checks;

public class RangeChecks {
    public static void checkNonNegative(int value, String name) {
    }
}
