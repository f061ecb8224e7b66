// Stand-in for CameraX's Camera2CameraControlImpl request side (merged library code names it); the
// owner is linked through this class; only the members used.
package camera;

import java.util.List;

public class RequestControl {
    public boolean active;
    public int template;
    public RequestControl owner;

    public void submitCaptureRequests(List requests) {
    }
}
