// Stand-in for a three-value result holder (merged library code builds it); only the constructor.
package model;

public class Triple {
    public Triple(Object first, Object second, Object third) {
    }
}
