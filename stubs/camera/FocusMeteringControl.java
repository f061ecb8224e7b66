// Stand-in for CameraX's FocusMeteringControl (merged library code names it); only the members used.
package camera;

public class FocusMeteringControl {
    public boolean isActive;
    public int template;
    public Camera2CameraControlImpl cameraControl;
}
