// Stand-in for ExoPlayer's MotionPhotoDescription (merged library code builds it); only the constructor.
package camera;

public class MotionPhotoDescription {
    public MotionPhotoDescription(long presentationTimestampUs, com.google.common.collect.h1_2 items) {
    }
}
