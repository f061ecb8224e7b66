// Stand-in for Tars/JCE's UniPacket (version 3), the request packet of Bugly's main channel: a 4-byte
// big-endian total length, then the packet struct: 1 version, 2 packet type 0, 3 message type 0,
// 4 request id, 5 servant, 6 function, 7 bytes of the map {name -> struct written under tag 0},
// 8 timeout 0, 9 context {}, 10 status {}. The one value is named "detail".
package app.lib.logging;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UniPacket {
    public HashMap<String, byte[]> values;
    public final RequestPacket requestPacket = new RequestPacket();
    public String encoding = "utf-8";

    public void put(Object struct) {
        JceStream out = new JceStream(256, 0);
        out.setEncoding(encoding);
        out.write(struct, 0);
        // The value always goes under the name "detail", unlike Tars's UniPacket, whose put takes
        // the name as an argument.
        values.put("detail", out.toByteArray());
    }

    public byte[] encode() {
        JceStream body = new JceStream(256, 0);
        body.setEncoding(encoding);
        body.write(values, 0);
        JceStream packet = new JceStream(256, 0);
        packet.setEncoding(encoding);
        packet.write(requestPacket.version, 1);
        packet.write(0, 2);
        packet.write(0, 3);
        packet.write(requestPacket.requestId, 4);
        packet.write(requestPacket.servantName, 5);
        packet.write(requestPacket.funcName, 6);
        packet.write(body.toByteArray(), 7);
        packet.write(0, 8);
        packet.write(new HashMap<>(), 9);
        packet.write(new HashMap<>(), 10);
        byte[] bytes = packet.toByteArray();
        return ByteBuffer.allocate(bytes.length + 4).putInt(bytes.length + 4).put(bytes).array();
    }

    public void decode(byte[] data) {
        JceStream packet = new JceStream(Arrays.copyOfRange(data, 4, data.length));
        Map<Object, Object> map = (Map<Object, Object>) new JceStream((byte[]) packet.fields.get(7)).fields.get(0);
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            values.put((String) entry.getKey(), (byte[]) entry.getValue());
        }
    }

    /** Fills proto from the "detail" value; null when there is none. */
    public Object get(JceStruct proto) {
        byte[] bytes = values.get("detail");
        if (bytes == null) {
            return null;
        }
        proto.readFrom((Map<Integer, Object>) new JceStream(bytes).fields.get(0));
        return proto;
    }
}
