// Stand-in for Kotlin's KClass (merged library code names it); no members are called.
package types;

public interface KClass {
}
