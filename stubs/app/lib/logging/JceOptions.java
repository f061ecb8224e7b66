// Stand-in for the header of a Tars/JCE request packet (UniPacket) that AppUtils fills.
package app.lib.logging;

public class JceOptions {
    public int version;
    public int requestId;
    public String servantName;
    public String funcName;
}
