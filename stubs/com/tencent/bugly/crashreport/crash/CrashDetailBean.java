// Stand-in for Bugly's crash detail (the crash code names it); type 0 is a Java crash. Written as a
// JCE struct (tags 0-7: crashId, type, crashTime, appVersion, threadName, exceptionType,
// exceptionMessage, exceptionStack) into t_cr and the upload.
package com.tencent.bugly.crashreport.crash;

import java.util.Map;

import app.lib.logging.JceStream;
import app.lib.logging.JceStruct;

public class CrashDetailBean extends JceStruct implements Comparable<CrashDetailBean> {
    public long id;
    public int type;
    public String crashId;
    public String appVersion;
    public String threadName;
    public String exceptionType;
    public String exceptionMessage;
    public String exceptionStack;
    public long crashTime;

    @Override
    public void writeTo(JceStream out) {
        out.write(crashId, 0);
        out.write(type, 1);
        out.write(crashTime, 2);
        out.write(appVersion, 3);
        out.write(threadName, 4);
        out.write(exceptionType, 5);
        out.write(exceptionMessage, 6);
        out.write(exceptionStack, 7);
    }

    @Override
    public void readFrom(Map<Integer, Object> fields) {
        crashId = (String) fields.get(0);
        type = ((Number) fields.getOrDefault(1, 0L)).intValue();
        crashTime = ((Number) fields.getOrDefault(2, 0L)).longValue();
        appVersion = (String) fields.get(3);
        threadName = (String) fields.get(4);
        exceptionType = (String) fields.get(5);
        exceptionMessage = (String) fields.get(6);
        exceptionStack = (String) fields.get(7);
    }

    @Override
    public int compareTo(CrashDetailBean other) {
        return Long.compare(crashTime, other.crashTime);
    }
}
