// Stand-in for androidx.core's FontResourcesParserCompat.FontFamilyFilesResourceEntry (its fields are
// private in the served library); only the member read.
package fontresources;

public class FontFamilyFilesResourceEntry {
    public FontFileResourceEntry[] entries;
}
