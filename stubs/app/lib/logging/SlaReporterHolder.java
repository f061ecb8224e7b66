// Stand-in for the holder of Bugly's SLA reporter (the crash code names it).
package app.lib.logging;

import app.report.SlaReporter;

public class SlaReporterHolder {
    public static final SlaReporter reporter = new SlaReporter();
}
