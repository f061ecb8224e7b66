// Stand-in for ExoPlayer's MotionPhotoDescription and MotionPhotoDescription.ContainerItem (merged library
// code builds them); only the constructors.
package extractor;

import collect.RegularImmutableList;

public class MotionPhotoDescription {
    public MotionPhotoDescription(long presentationTimestampUs, RegularImmutableList items) {
    }

    public static class ContainerItem {
        public ContainerItem(String mime, long length, long padding) {
        }
    }
}
