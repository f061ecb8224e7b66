// Stand-in for androidx.core's FontsContractCompat.FontFamilyResult; only the constructor.
package compat;

import font.FontInfo;

public class FontFamilyResult {
    public FontFamilyResult(int status, FontInfo[] fonts) {
    }
}
