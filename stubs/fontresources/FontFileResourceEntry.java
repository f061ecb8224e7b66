// Stand-in for androidx.core's FontResourcesParserCompat.FontFileResourceEntry (its fields are private
// in the served library); only the members read.
package fontresources;

public class FontFileResourceEntry {
    public int resourceId;
    public String fileName;
    public int weight;
    public boolean italic;
}
