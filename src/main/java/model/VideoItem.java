package model;

/**
 * A tutorial video category ({image, name, vip}) or video ({url, name}).
 */
public class VideoItem {
    /** JSON name. */
    public String name = "";
    /** JSON image: category picture path. */
    public String image = "";
    /** JSON vip: 1 when the category needs an activation code. */
    public int vip;
    /** JSON url: video path on the video host. */
    public String url = "";
}
