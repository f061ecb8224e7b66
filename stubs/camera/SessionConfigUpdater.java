// Stand-in for CameraX's session-config update owner (merged library code names it); only the member read.
package camera;

import java.util.concurrent.Executor;

public class SessionConfigUpdater {
    public Executor executor;
}
