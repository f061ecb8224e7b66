// Stand-in for Guava's ImmutableCollection (its Builder.expandedCapacity is package-private in the
// served library); only the member called.
package collect;

public class ImmutableCollection {
    // Stand-in for ImmutableCollection.Builder; only the member called.
    public static class Builder {
        public static int expandedCapacity(int oldCapacity, int minCapacity) {
            // Returns minCapacity, with none of Guava's growth by about half again.
            return minCapacity;
        }
    }
}
