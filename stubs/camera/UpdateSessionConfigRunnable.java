// Stand-in for CameraX's session-config update runnable (updateSessionConfigAsync runs it on
// Camera2CameraControlImpl's executor; merged library code builds it); it does nothing.
package camera;

public class UpdateSessionConfigRunnable implements Runnable {
    public UpdateSessionConfigRunnable(Object owner, int kind, Object completer) {
    }

    /**
     * Does nothing, while CameraX's runnable updates the session config.
     */
    @Override
    public void run() {
    }
}
