// Stand-in for androidx.core's signature byte-array comparator (FontProvider's sByteArrayComparator;
// merged library code builds it); it orders nothing here.
package font;

import java.util.Comparator;

public class ByteArrayComparator implements Comparator<Object> {
    public ByteArrayComparator(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return 0;
    }
}
