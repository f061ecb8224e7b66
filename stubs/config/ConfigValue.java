// Stand-in for Glide's UncaughtThrowableStrategy holder (merged library code builds it); no members are used.
package config;

public class ConfigValue {
    public ConfigValue(int kind, int value) {
    }
}
