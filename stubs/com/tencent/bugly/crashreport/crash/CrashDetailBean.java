// Stand-in for Bugly's crash detail (the crash code names it): a = row id, b = type (0 Java crash),
// c = crash id, f = app version, h = thread, n = exception class, o = message, q = stack trace,
// r = time; written as a JCE struct (tags 0-7: c, b, r, f, h, n, o, q) into t_cr and the upload.
package com.tencent.bugly.crashreport.crash;

import java.util.Map;

import app.lib.logging.JceStream;
import app.lib.logging.JceStruct;

public class CrashDetailBean extends JceStruct implements Comparable<CrashDetailBean> {
    public long a;
    public int b;
    public String c;
    public String f;
    public String h;
    public String n;
    public String o;
    public String q;
    public long r;

    @Override
    public void writeTo(JceStream out) {
        out.write(c, 0);
        out.write(b, 1);
        out.write(r, 2);
        out.write(f, 3);
        out.write(h, 4);
        out.write(n, 5);
        out.write(o, 6);
        out.write(q, 7);
    }

    @Override
    public void readFrom(Map<Integer, Object> fields) {
        c = (String) fields.get(0);
        b = ((Number) fields.getOrDefault(1, 0L)).intValue();
        r = ((Number) fields.getOrDefault(2, 0L)).longValue();
        f = (String) fields.get(3);
        h = (String) fields.get(4);
        n = (String) fields.get(5);
        o = (String) fields.get(6);
        q = (String) fields.get(7);
    }

    @Override
    public int compareTo(CrashDetailBean other) {
        return Long.compare(r, other.r);
    }
}
