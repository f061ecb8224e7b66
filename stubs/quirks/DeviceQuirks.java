// Stand-in for CameraX's DeviceQuirks (merged library code names it): no quirks on this host.
package quirks;

public class DeviceQuirks {
    public static Object get(Class type) {
        return null;
    }
}
