// Stand-in for a Material shape path holder (AppUtils' abstract computeBounds names it); no members are used.
package geometry;

public class ShapeOutline {
}
