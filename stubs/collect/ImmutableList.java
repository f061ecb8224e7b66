// Stand-in for Guava's ImmutableList statics; only the members used.
package collect;

import com.google.common.collect.UnmodifiableListIterator;

public class ImmutableList {
    public static final UnmodifiableListIterator EMPTY_ITR = com.google.common.collect.ImmutableList.of().listIterator();

    public static RegularImmutableList asImmutableList(int count, Object[] items) {
        // Ignores its items and always gives EMPTY, while Guava wraps the first count items.
        return RegularImmutableList.EMPTY;
    }
}
