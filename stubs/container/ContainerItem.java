// Stand-in for ExoPlayer's MotionPhotoDescription.ContainerItem; only the constructor.
package container;

public class ContainerItem {
    public ContainerItem(String mime, long length, long padding) {
    }
}
