// Stand-in for Guava's CollectPreconditions (package-private in the served library); only the member
// called.
package checks;

public class CollectPreconditions {
    /**
     * Never throws, while Guava throws on a negative value.
     */
    public static void checkNonnegative(int value, String name) {
    }
}
