// Stand-in for Kotlin's ClassBasedDeclarationContainer (merged library code names it); no members are called.
package reflection;

public interface ClassBasedDeclarationContainer {
}
