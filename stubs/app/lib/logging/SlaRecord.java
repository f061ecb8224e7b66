// Stand-in for one t_sla row of Bugly's SLA reporter (the crash code names it).
package app.lib.logging;

public class SlaRecord {
    public String id;
    public long time;
    public String data;

    @Override
    public String toString() {
        return "SlaRecord{id=" + id + ", time=" + time + ", data=" + data + "}";
    }
}
