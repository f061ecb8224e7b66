// Stand-in for a Bugly extra-data provider (named by AppUtils); no members are called.
package app.lib.logging;

public class ExtraDataProvider {
}
