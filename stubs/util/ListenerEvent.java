// Stand-in for ExoPlayer's ListenerSet.Event (CallbackDispatcher implements it).
package util;

public interface ListenerEvent {
    void invoke(Object listener);
}
