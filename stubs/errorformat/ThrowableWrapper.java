// Stand-in for a throwable plus its seen-set (ThrowableFormatter, which nothing calls).
package errorformat;

import java.util.Set;

public class ThrowableWrapper {
    public final Throwable throwable;

    public ThrowableWrapper(Throwable throwable, Set<Throwable> seen) {
        this.throwable = throwable;
    }
}
