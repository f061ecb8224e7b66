// Stand-in for CameraX's FutureChain (merged library code names it); only the member set.
package futures;

public class FutureChain {
    public Completer completer;
}
