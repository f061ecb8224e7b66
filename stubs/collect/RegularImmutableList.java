// Stand-in for Guava's RegularImmutableList; only the members used.
package collect;

public class RegularImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList();

    public boolean isEmpty() {
        // Always true, while Guava's list checks its size.
        return true;
    }
}
