// Stand-in for Glide's GlideExecutor.DefaultThreadFactory state (CrashUploadThread type 0); only the
// members read.
package crash.upload;

public class DefaultThreadFactory {
    public boolean preventNetworkOperations;
    public ExceptionListener uncaughtThrowableStrategy;
}
