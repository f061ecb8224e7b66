// Stand-in for Bugly's SLA event (the crash code names it): one upload result as SlaReporter
// reports it.
package app.lib.logging;

public class SlaEvent {
    public final String eventId;
    public final String eventType;
    public final long eventTime;
    public final boolean success;
    public final long cost;
    public final String uploadMessage;
    public final String from;

    public SlaEvent(String eventId, String eventType, long eventTime, boolean success, long cost, String uploadMessage, String from) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.success = success;
        this.cost = cost;
        this.uploadMessage = uploadMessage;
        this.from = from;
    }
}
