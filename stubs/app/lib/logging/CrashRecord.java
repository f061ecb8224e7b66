// Stand-in for Bugly's crash record summary (one t_cr row; the crash code names it).
package app.lib.logging;

public class CrashRecord {
    public long id;
    public long time;
    public boolean uploaded;
    public boolean retained;
    public int retryCount;
    public byte[] data;
}
