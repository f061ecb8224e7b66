// Stand-in for a CameraX result type (merged library code names it); no members are used.
package core;

public class CameraResult {
}
