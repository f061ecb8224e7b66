// Stand-in for CameraX's Quirks list (merged library code names it): no quirks on this host.
package quirks;

public class Quirks {
    public Object get(Class type) {
        return null;
    }
}
