// Stand-in for Bugly's user-info record; only the member written.
package com.tencent.bugly.crashreport.biz;

public class UserInfoBean {
    public long uploadTime;
}
