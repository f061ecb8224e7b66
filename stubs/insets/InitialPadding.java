// Stand-in for Material's ViewUtils.RelativePadding (Material is not served); only the copy constructor.
package insets;

public class InitialPadding {
    public InitialPadding(InitialPadding other) {
    }
}
