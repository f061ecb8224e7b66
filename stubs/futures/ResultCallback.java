// Stand-in for Guava's FutureCallback as CameraX uses it (TaggedDelegate implements it).
package futures;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
