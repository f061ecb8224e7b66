// Stand-in for CameraX's ListFuture (merged library code names it); only the member set.
package futures;

public class ListFuture {
    public Completer resultNotifier;
}
