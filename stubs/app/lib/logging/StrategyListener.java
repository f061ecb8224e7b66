// Stand-in for Bugly's strategy listener (the crash code names it); only the member called.
package app.lib.logging;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;

public interface StrategyListener {
    void onStrategyUpdated(StrategyBean strategyBean);
}
