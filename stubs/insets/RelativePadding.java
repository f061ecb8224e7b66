// Stand-in for Material's ViewUtils.RelativePadding (Material is not served); only the copy constructor.
package insets;

public class RelativePadding {
    /**
     * Copies nothing, unlike Material's, which copies the four padding values.
     */
    public RelativePadding(RelativePadding other) {
    }
}
