// Stand-in for Bugly's ROM-version provider base (RomVersionInfo extends it).
package app.lib.logging;

public abstract class RomInfoProvider {
    public abstract String getRomVersion();
}
