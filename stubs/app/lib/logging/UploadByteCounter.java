// Stand-in for Bugly's upload byte counters (the HTTP sender adds to them).
package app.lib.logging;

public class UploadByteCounter {
    public long requestBytes;
    public long responseBytes;
}
