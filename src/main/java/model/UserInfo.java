/*
 * Plain account holder; code and school are typed Object, so any JSON value is kept unconverted,
 * and username has no default.
 */
package model;

/**
 * The logged-in account (MainActivity.sharedState), from the userLogin reply.
 */
public class UserInfo {
    /** JSON usertype: 0 may share, 1 receives the shares of its code. */
    public int userType;
    /** JSON code. */
    public Object code;
    /** JSON school. */
    public Object school;
    public String username;
}
