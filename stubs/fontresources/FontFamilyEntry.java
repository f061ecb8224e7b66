// Stand-in for androidx.core's FontResourcesParserCompat.FontFamilyFilesResourceEntry; only the member read.
package fontresources;

public class FontFamilyEntry {
    public FontFileEntry[] entries;
}
