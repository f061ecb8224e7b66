// Stand-in for a CameraX device quirk type (merged library code names it); no members are used.
package quirks;

public class DeviceQuirk {
}
