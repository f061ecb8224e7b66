package crash.upload;

import config.ConfigValue;

public interface ExceptionListener {
    /**
     * Interface fields are implicitly public, static and final, so this is one shared instance.
     */
    ConfigValue DEFAULT_CONFIG = new ConfigValue(23, 0);

    void onError(Throwable throwable);
}
