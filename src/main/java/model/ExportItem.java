/*
 * Immutable pair of a shot's two file paths, both set once in the constructor.
 */
package model;

/**
 * A shot's files for the share upload: image path and recording path.
 */
public class ExportItem {
    public final String path;
    public final String extraPath;

    public ExportItem(String path, String extraPath) {
        this.path = path;
        this.extraPath = extraPath;
    }
}
