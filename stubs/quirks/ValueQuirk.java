// Stand-in for a CameraX quirk carrying a value (merged library code names it); only the member read.
package quirks;

public class ValueQuirk {
    public Object value;
}
