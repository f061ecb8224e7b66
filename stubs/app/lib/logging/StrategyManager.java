// Stand-in for Bugly's StrategyManager, the strategy holder (the crash code names it): the strategy
// loaded from the store, or the default one until a strategy is stored.
package app.lib.logging;

import android.content.Context;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;

import java.util.ArrayList;
import java.util.List;

public class StrategyManager {
    public static StrategyManager instance;
    public final Context context;
    public StrategyBean strategyBean;
    public final List<StrategyListener> listeners = new ArrayList<>();

    public StrategyManager(Context context) {
        this.context = context;
    }

    public static StrategyManager getInstance() {
        return instance;
    }

    public StrategyBean getStrategyBean() {
        return strategyBean != null ? strategyBean : new StrategyBean();
    }
}
