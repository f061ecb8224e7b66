// Stand-in for the Tars/JCE struct base of Bugly's wire format: a struct writes its fields under
// their tags and reads them back from a decoded tag-to-value map (numbers come back as Long).
package app.lib.logging;

import java.util.Map;

public abstract class JceStruct {
    public abstract void writeTo(JceStream out);

    /**
     * Reads nothing by default; Tars/JCE's readFrom is abstract.
     */
    public void readFrom(Map<Integer, Object> fields) {
    }
}
