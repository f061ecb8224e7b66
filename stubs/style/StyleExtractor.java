// Stand-in for androidx.core's TypefaceCompatBaseImpl.StyleExtractor (private in the served
// library; merged library code builds its two implementations as kinds 0 and 1); only the member read.
package style;

/**
 * Unlike androidx's generic interface that reads weight and italic style, this stub only stores a
 * kind number.
 */
public class StyleExtractor {
    public final int kind;

    public StyleExtractor(int kind) {
        this.kind = kind;
    }
}
