// Stand-in for a Glide pool (merged library code builds it); no members are called.
package collection;

public class ObjectPool {
}
