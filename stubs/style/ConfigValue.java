// Stand-in for androidx.core's font-style extractor selector (merged library code builds it); only
// the member read.
package style;

public class ConfigValue {
    public final int kind;

    public ConfigValue(int kind) {
        this.kind = kind;
    }
}
