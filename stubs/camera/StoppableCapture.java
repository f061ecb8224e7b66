// Stand-in for CameraX's stoppable capture (merged library code names it); only the member called.
package camera;

public interface StoppableCapture {
    void stop();
}
