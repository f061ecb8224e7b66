// Stand-in for a CameraX camera quirk type (merged library code names it); no members are used.
package quirks;

public class CameraQuirk {
}
