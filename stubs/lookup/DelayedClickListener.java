// Stand-in for CameraX's Quirks list (merged library code names it): no quirks on this host.
package lookup;

public class DelayedClickListener {
    public Object get(Class type) {
        return null;
    }
}
