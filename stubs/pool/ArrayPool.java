// Stand-in for Glide's ArrayPool (merged library code names it); only the member called.
package pool;

public class ArrayPool {
    public Object get(Class type, int size) {
        return new byte[size];
    }
}
