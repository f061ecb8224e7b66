// Stand-in for androidx.core's ActivityRecreator (package-private in the served library): its
// reflection handles (none found here) and its LifecycleCheckCallbacks; only the members used.
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;

public class ActivityRecreator {
    public static Method performStopActivity3ParamsMethod;
    public static Method performStopActivity2ParamsMethod;

    // Stand-in for ActivityRecreator.LifecycleCheckCallbacks; only the member set, plus what
    // unregistering it needs.
    public static class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
        public Object currentlyRecreatingToken;

        /**
         * Every callback here is empty, unlike androidx.core, where started, paused and destroyed
         * track the activity being recreated and may queue its stop.
         */
        public void onActivityCreated(Activity activity, Bundle state) {}
        public void onActivityStarted(Activity activity) {}
        public void onActivityResumed(Activity activity) {}
        public void onActivityPaused(Activity activity) {}
        public void onActivityStopped(Activity activity) {}
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        public void onActivityDestroyed(Activity activity) {}
    }
}
