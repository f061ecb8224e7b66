// Stand-in for one stored data row of Bugly's store (the crash code names it); only the member read.
package app.lib.logging;

public class DataRecord {
    public byte[] data;
}
