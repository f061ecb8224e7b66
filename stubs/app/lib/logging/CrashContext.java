// Stand-in for Bugly's strategy holder (StrategyManager; the crash code names it): the strategy
// loaded from the store, or the default one until a strategy is stored.
package app.lib.logging;

import android.content.Context;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;

import java.util.ArrayList;
import java.util.List;

public class CrashContext {
    public static CrashContext instance;
    public final Context context;
    public StrategyBean strategyBean;
    public final List<ExtraInfo> listeners = new ArrayList<>();

    public CrashContext(Context context) {
        this.context = context;
    }

    public static CrashContext getInstance() {
        return instance;
    }

    public StrategyBean getStrategyBean() {
        return strategyBean != null ? strategyBean : new StrategyBean();
    }
}
