/*
 * Formats a Throwable as a string through ErrorConfig, using its global settings for stack, cause,
 * cleaner, depth and indent. Loading the class installs a new DatabaseManager as
 * ErrorConfig.logger, so the first use of this class sets that logger.
 */
package app.util.error;

import app.lib.logging.DatabaseManager;

import java.util.Collections;
import java.util.IdentityHashMap;

import errorformat.ErrorConfig;
import errorformat.ThrowableWrapper;

public abstract class ThrowableFormatter {
    public static final int NONE;

    static {
        NONE = 0;
        ErrorConfig.logger = new DatabaseManager();
    }

    public static String formatThrowable(Throwable throwable) {
        // A fresh identity-based set is built for each call, so throwables that are equal but
        // distinct count as separate entries.
        ThrowableWrapper wrapper = new ThrowableWrapper(throwable, Collections.newSetFromMap(new IdentityHashMap<>()));
        return ErrorConfig.format(wrapper, "", false, false, ErrorConfig.showStack, ErrorConfig.showCause, ErrorConfig.cleaner, ErrorConfig.maxDepth, ErrorConfig.indent);
    }
}
