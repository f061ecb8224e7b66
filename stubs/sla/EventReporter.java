// Stand-in for Bugly's SLA event reporter interface (SlaReporter implements it); only the member called.
package sla;

import java.util.List;

public interface EventReporter {
    void reportEvents(List events);
}
