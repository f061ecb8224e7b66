// Stand-in for Kotlin's ClassReference (merged library code names it); no members are called.
package reflection;

public class ClassReference implements ClassBasedDeclarationContainer {
}
