/*
 * Callback receiving a throwable, plus a shared default LogStrategy constant.
 */
package crash.upload;

import config.LogStrategy;

public interface ExceptionListener {
    LogStrategy DEFAULT_CONFIG = new LogStrategy(23, 0);

    void onError(Throwable throwable);
}
