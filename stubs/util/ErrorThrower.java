// Stand-in for the Kotlin "unreachable" helper e_2 kind 1 calls (nothing builds that kind).
package util;

public class ErrorThrower {
    public static void fail(Object value) {
    }
}
