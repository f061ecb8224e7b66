package model;

/**
 * A music type ({image, name}) or a track ({weigh, name, url}) of the music server.
 */
public class MusicItem {
    /** JSON name: type or track name. */
    public String name = "";
    /** JSON url: the track path on the media host (made absolute for download-all). */
    public String url = "";
    /** JSON weigh: the track length in seconds. */
    public String weigh = "";
    /** JSON image: the type's picture path. */
    public String image = "";
    /** Selected type / track playing (not from JSON). */
    public boolean selected;
}
