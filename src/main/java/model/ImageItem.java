package model;

/**
 * One shot of a project: a row of tb_imglist, plus the selection flag of the strip.
 */
public class ImageItem {
    /** Column _id. */
    public int id;
    /** Column imgid: the _id of the project (tb_movies) the shot belongs to. */
    public int imgId;
    /** Column imagepath: the full photo (ext/&lt;ms&gt;.jpg, or its URL when shared). */
    public String imagePath = "";
    /** Column img: the thumbnail shown in the strip (thab/&lt;ms&gt;.jpg, or its URL when shared). */
    public String img = "";
    /** Column recpath: the shot's clip (voice or music), "" for none. */
    public String recPath = "";
    /** Column sn: order within the project. */
    public int sn;
    /** Column isdel. */
    public int isDel;
    /** Selected in the strip (not stored). */
    public boolean selected;
}
