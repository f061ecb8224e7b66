// Stand-in for the string-building helpers merged library code calls (outlined concatenations, not a
// library class of their own); only the members called.
package strings;

public class StringConcat {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder newBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
