// Stand-in for CameraX's DeviceQuirks (merged library code names it): no quirks on this host.
package quirks;

public class QuirkRegistry {
    public static Object get(Class type) {
        return null;
    }
}
