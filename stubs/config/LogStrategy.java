// Stand-in for Glide's GlideExecutor.UncaughtThrowableStrategy.LOG, the DEFAULT strategy that
// ExceptionListener (the merged UncaughtThrowableStrategy) holds; merged library code builds it as
// kind 23. No members are used.
package config;

public class LogStrategy {
    public LogStrategy(int kind, int value) {
    }
}
