// Stand-in for Glide's GlideExecutor.DefaultThreadFactory state (CrashUploadThread type 0); only the
// members read.
package crash.upload;

public class DelayedClickListener {
    public boolean strictMode;
    public ExceptionListener listener;
}
