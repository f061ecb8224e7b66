// Stand-in for Bugly's extra-data provider list; only the member read (nothing registers any).
package app.lib.logging;

import java.util.List;

public class ExtraRegistry {
    public static List<ExtraDataProvider> providers;
}
