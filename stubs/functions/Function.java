// Stand-in for androidx.arch's Function (CallbackDispatcher implements it).
package functions;

public interface Function {
    Object apply(Object input);
}
