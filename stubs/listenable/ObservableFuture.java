// Stand-in for Guava's ListenableFuture as CameraX passes it (merged library code names it); no
// members are called.
package listenable;

public interface ObservableFuture {
}
