// Stand-in for ExoPlayer's Consumer (CallbackDispatcher implements it).
package util;

public interface Consumer {
    void accept(Object value);
}
