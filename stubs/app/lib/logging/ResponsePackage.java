// Stand-in for Bugly's response package: result (tag 0) is 0 when the receiver accepted the request.
package app.lib.logging;

import java.util.Map;

public class ResponsePackage extends JceStruct {
    public int result = -1;

    @Override
    public void writeTo(JceStream out) {
        out.write(result, 0);
    }

    @Override
    public void readFrom(Map<Integer, Object> fields) {
        result = ((Number) fields.getOrDefault(0, -1L)).intValue();
    }
}
