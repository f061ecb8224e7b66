// Stand-in for Material's ShapePath (AppUtils' abstract computeBounds names it); no members are used.
package geometry;

public class ShapePath {
}
