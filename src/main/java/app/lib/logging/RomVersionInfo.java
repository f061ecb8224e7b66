/*
 * Maps a numeric ROM type to one system-property check and formats a result from a fixed prefix
 * and one or two property values. The two-argument constructor narrows its first argument before
 * the one-argument constructor stores it, and getRomVersion switches on the stored value and reads
 * the properties again on every call.
 */
package app.lib.logging;

import strings.StringConcat;
import com.tencent.bugly.proguard.BuglyUtils;

/**
 * Builds a ROM version text from the values BuglyUtils.getSystemProperty returns for ro.* keys, chosen by romType.
 */
public final class RomVersionInfo extends RomInfoProvider {
    /**
     * Picks the branch in getRomVersion; 0 through 10 have their own cases, and any other value,
     * including 11 or a negative set through the one-argument constructor, takes the default
     * branch.
     */
    public int romType;

    public RomVersionInfo(int romType) {
        this.romType = romType;
    }

    @Override
    public final String getRomVersion() {
        String version;
        switch (romType) {
            case 0:
                version = BuglyUtils.getSystemProperty("ro.gn.gnromvernumber");
                // Null when BuglyUtils.isBlank(version) is true or the value is the literal "fail". The
                // branches below apply the same rule, except case 1.
                if (BuglyUtils.isBlank(version) || version.equals("fail")) {
                    return null;
                }
                return StringConcat.newBuilder("amigo/", version, "/").append(BuglyUtils.getSystemProperty("ro.build.display.id")).toString();
            case 1:
                // Case 1 has no check, so whatever BuglyUtils.getSystemProperty returns is joined in unchanged.
                version = BuglyUtils.getSystemProperty("ro.build.fingerprint");
                return version + "/" + BuglyUtils.getSystemProperty("ro.build.rom.id");
            case 2:
                version = BuglyUtils.getSystemProperty("ro.build.tyd.kbstyle_version");
                if (BuglyUtils.isBlank(version) || version.equals("fail")) {
                    return null;
                }
                return "dido/" + version;
            case 3:
                version = BuglyUtils.getSystemProperty("ro.aa.romver");
                if (BuglyUtils.isBlank(version) || version.equals("fail")) {
                    return null;
                }
                return StringConcat.newBuilder("htc/", version, "/").append(BuglyUtils.getSystemProperty("ro.build.description")).toString();
            case 4:
                version = BuglyUtils.getSystemProperty("ro.build.version.emui");
                if (BuglyUtils.isBlank(version) || version.equals("fail")) {
                    return null;
                }
                return "HuaWei/EMOTION/" + version;
            case 5:
                // The series property only gates this branch; the text returned carries the
                // incremental build version instead.
                version = BuglyUtils.getSystemProperty("ro.lenovo.series");
                if (BuglyUtils.isBlank(version) || version.equals("fail")) {
                    return null;
                }
                return "Lenovo/VIBE/" + BuglyUtils.getSystemProperty("ro.build.version.incremental");
            case 6:
                // The model property only gates this branch; the result carries the display id.
                version = BuglyUtils.getSystemProperty("ro.meizu.product.model");
                if (BuglyUtils.isBlank(version) || version.equals("fail")) {
                    return null;
                }
                return "Meizu/FLYME/" + BuglyUtils.getSystemProperty("ro.build.display.id");
            case 7:
                version = BuglyUtils.getSystemProperty("ro.build.version.opporom");
                if (BuglyUtils.isBlank(version) || version.equals("fail")) {
                    return null;
                }
                return "Oppo/COLOROS/" + version;
            case 8:
                version = BuglyUtils.getSystemProperty("ro.lewa.version");
                if (BuglyUtils.isBlank(version) || version.equals("fail")) {
                    return null;
                }
                return StringConcat.newBuilder("tcl/", version, "/").append(BuglyUtils.getSystemProperty("ro.build.display.id")).toString();
            case 9:
                version = BuglyUtils.getSystemProperty("ro.vivo.os.build.display.id");
                if (BuglyUtils.isBlank(version) || version.equals("fail")) {
                    return null;
                }
                return "vivo/FUNTOUCH/" + version;
            case 10:
                version = BuglyUtils.getSystemProperty("ro.miui.ui.version.name");
                if (BuglyUtils.isBlank(version) || version.equals("fail")) {
                    return null;
                }
                return "XiaoMi/MIUI/" + version;
            default:
                // Joins the rom name and rom code with an underscore.
                version = BuglyUtils.getSystemProperty("ro.build.nubia.rom.name");
                if (BuglyUtils.isBlank(version) || version.equals("fail")) {
                    return null;
                }
                return StringConcat.newBuilder("Zte/NUBIA/", version, "_").append(BuglyUtils.getSystemProperty("ro.build.nubia.rom.code")).toString();
        }
    }

    /**
     * Keeps 1 through 11 and turns anything else into 0; e.g. 12 or -1 becomes 0, while 11 is kept
     * and reaches the default branch. The second argument is not used.
     */
    public RomVersionInfo(int romType, int rom) {
        this(romType >= 1 && romType <= 11 ? romType : 0);
    }
}
