// Stand-in for androidx.core's signature byte-array comparator (merged library code builds it); it
// orders nothing here.
package camera;

import java.util.Comparator;

public class IndexedComparator implements Comparator<Object> {
    public IndexedComparator(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return 0;
    }
}
