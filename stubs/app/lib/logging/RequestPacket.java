// Stand-in for Tars/JCE's RequestPacket, the header a UniPacket sends; only the fields AppUtils fills.
package app.lib.logging;

public class RequestPacket {
    public int version;
    public int requestId;
    public String servantName;
    public String funcName;
}
