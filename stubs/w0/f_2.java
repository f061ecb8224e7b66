// Stand-in for AppCompat's ActivityRecreator.LifecycleCheckCallbacks under its obfuscated name; only
// the member set, plus what unregistering it needs.
package w0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class f_2 implements Application.ActivityLifecycleCallbacks {
    public Object a;

    public void onActivityCreated(Activity activity, Bundle state) {}
    public void onActivityStarted(Activity activity) {}
    public void onActivityResumed(Activity activity) {}
    public void onActivityPaused(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    public void onActivityDestroyed(Activity activity) {}
}
