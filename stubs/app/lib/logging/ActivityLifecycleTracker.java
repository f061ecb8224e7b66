// Stand-in for Bugly's activity lifecycle callbacks (session tracking); only what registering needs.
package app.lib.logging;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every callback body is empty, so registering this tracker records nothing.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public void onActivityCreated(Activity activity, Bundle state) {}
    public void onActivityStarted(Activity activity) {}
    public void onActivityResumed(Activity activity) {}
    public void onActivityPaused(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    public void onActivityDestroyed(Activity activity) {}
}
