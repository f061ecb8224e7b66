// Stand-in for CameraX's CaptureSessionRepository (merged library code names it); only the members used.
package camera;

import java.util.LinkedHashSet;
import java.util.Set;

public class CaptureSessionRepository {
    public final Object lock = new Object();
    public final Set<SynchronizedCaptureSessionBaseImpl> creatingCaptureSessions = new LinkedHashSet<>();

    /**
     * Empty, while CameraX's version finish-closes the sessions created before this one.
     */
    public void forceFinishCloseStaleSessions(SynchronizedCaptureSessionBaseImpl session) {
    }
}
