// Stand-in for CameraX's CameraX instance (merged library code names it); no members are used.
package core;

public class CameraX {
}
