// Stand-in for ExoPlayer's Format and Format.Builder (merged library code names them); only the
// members read and set.
package exoplayer;

import java.util.List;

public class Format {
    public String id;
    public String sampleMimeType;
    public String language;
    public int selectionFlags;
    public int accessibilityChannel;
    public List initializationData;

    /**
     * Copies every field as given, whereas ExoPlayer normalizes language and replaces a null
     * initializationData with an empty list.
     */
    public Format(Builder builder) {
        id = builder.id;
        sampleMimeType = builder.sampleMimeType;
        language = builder.language;
        selectionFlags = builder.selectionFlags;
        accessibilityChannel = builder.accessibilityChannel;
        initializationData = builder.initializationData;
    }

    public static class Builder {
        public String id;
        public String sampleMimeType;
        public String language;
        public int selectionFlags;
        public int accessibilityChannel;
        public List initializationData;
    }
}
