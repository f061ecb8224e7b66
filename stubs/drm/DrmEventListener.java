// Stand-in for ExoPlayer's DrmSessionEventListener (merged library code names it); only the member called.
package drm;

public interface DrmEventListener {
    void onDrmSessionManagerError(Exception error);
}
