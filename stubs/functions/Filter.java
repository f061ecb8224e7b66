// Stand-in for a Guava Predicate (merged library code names it); only the member called.
package functions;

public interface Filter {
    boolean apply(Object value);
}
