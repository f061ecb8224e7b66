package model;

/**
 * One project: a row of tb_movies.
 */
public class ClipSettings {
    /** Column _id. */
    public int id;
    /** Column name: the title. */
    public String name = "";
    /** Column image: the cover picture path (or its URL when shared). */
    public String image = "";
    /** Column ish: 1 landscape (HCam), 0 portrait (VCam). */
    public int ish;
    /** Column fps: frames per second. */
    public int fps;
    /** Column isremote: 1 when downloaded from a share. */
    public int isRemote;
    /** Column username: owner. */
    public String username = "";
    /** Column linkid: id of the share the project came from. */
    public String linkId = "";
}
