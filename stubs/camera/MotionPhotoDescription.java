// Stand-in for ExoPlayer's MotionPhotoDescription (merged library code builds it); only the constructor.
package camera;

import collect.RegularImmutableList;

public class MotionPhotoDescription {
    public MotionPhotoDescription(long presentationTimestampUs, RegularImmutableList items) {
    }
}
