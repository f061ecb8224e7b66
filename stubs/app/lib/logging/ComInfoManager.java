// Stand-in for Bugly's ComInfoManager, its app and device info (the crash code names it): what the
// reports say about this app, its package and this device.
package app.lib.logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A process-wide singleton that get(Context) builds once, reading ANDROID_ID (or "unknown") and,
 * through refresh(), the package name, label, version and debuggable flag; a failed package lookup
 * sets appVersion to "unknown". getUserId always gives "unknown" and getA26Value null, and
 * loadSdkVersion and updateState do nothing.
 */
public class ComInfoManager {
    private static ComInfoManager instance;

    public final Context context;
    public String appId;
    public String productId;
    public int platformId = 1;
    public String packageName;
    public String bundleId;
    public String appName;
    public String appVersion;
    public String sdkVersion = "4.1.9.3";
    public String deviceId;
    public String osVersion = Build.VERSION.RELEASE;
    public String channel = "";
    public String extraInfo;
    public String d3Value;
    public boolean f11Value;
    public boolean debuggable;
    public boolean debugMode;
    public List<String> closedModules;
    public final Object extraDataLock = new Object();
    public final Map<String, String> extraData = new HashMap<>();
    private final String sessionId = UUID.randomUUID().toString();

    private ComInfoManager(Context context) {
        this.context = context;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = androidId != null ? androidId : "unknown";
        refresh();
    }

    public static synchronized ComInfoManager get(Context context) {
        if (instance == null) {
            instance = new ComInfoManager(context);
        }
        return instance;
    }

    /** Null until get(Context) has run. */
    public static synchronized ComInfoManager getInstance() {
        return instance;
    }

    /** Reads the package name, label, version and debuggable flag again. */
    public synchronized void refresh() {
        packageName = context.getPackageName();
        bundleId = packageName;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            appVersion = info.versionName != null ? info.versionName : "unknown";
            appName = String.valueOf(info.applicationInfo.loadLabel(context.getPackageManager()));
            debuggable = (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            appVersion = "unknown";
        }
    }

    public void putValue(String key, String value) {
        synchronized (extraDataLock) {
            extraData.put(key, value);
        }
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return "unknown";
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** Nothing is recorded for A26 here. */
    public String getA26Value() {
        return null;
    }

    /** sdkVersion is fixed when this is built. */
    public void loadSdkVersion() {
    }

    public void updateState(int state, boolean resumed) {
    }
}
