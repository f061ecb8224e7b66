// Stand-in for the Kotlin "unreachable" helper DispatchHandler kind 1 calls (nothing builds that kind).
package util;

public class ErrorThrower {
    public static void fail(Object value) {
    }
}
