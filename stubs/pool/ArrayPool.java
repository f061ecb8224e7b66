// Stand-in for Glide's ArrayPool as merged library code calls it (class first; the served interface
// takes the size first); only the member called.
package pool;

public class ArrayPool {
    /**
     * Always a new byte[]; Glide's reuses pooled arrays.
     */
    public Object get(Class type, int size) {
        return new byte[size];
    }
}
