// Stand-in for Bugly's device-info setup (the init code names it); ComInfoManager reads what the reports
// need, so there is nothing more to prepare.
package crashreport;

import android.content.Context;

public class DeviceInfo {
    public static void init(Context context) {
    }
}
