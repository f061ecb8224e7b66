// Stand-in for Bugly's session/user-info manager; only the members called (session tracking is not
// started by anything in the app, so they have nothing to do).
package app.lib.logging;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

public class SessionManager {
    public void refresh() {
    }

    public void persist() {
    }

    public void startSession(int type, boolean upload) {
    }

    public void saveUserInfo(UserInfoBean bean, boolean replace) {
    }
}
