// Stand-in for CameraX's CaptureSessionRepository (merged library code names it); only the members used.
package camera;

import java.util.LinkedHashSet;
import java.util.Set;

public class SessionRepository {
    public final Object lock = new Object();
    public final Set<SynchronizedSession> sessions = new LinkedHashSet<>();

    public void onSessionFinished(SynchronizedSession session) {
    }
}
