// Stand-in for androidx.core's FontResourcesParserCompat.FontFileResourceEntry; only the members read.
package fontresources;

public class FontFileEntry {
    public int resourceId;
    public String fileName;
    public int weight;
    public boolean italic;
}
