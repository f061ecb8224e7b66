package app.lib.logging;

import strings.ErrorThrower;

/**
 * Builds a ROM version text from the values d_2.f returns for ro.* keys, chosen by romType.
 */
public final class RomVersionInfo extends RomInfoProvider {
    public int romType;

    public RomVersionInfo(int romType) {
        this.romType = romType;
    }

    @Override
    public final String getRomVersion() {
        String version;
        // Cases 0 to 10 each use their own key and prefix. Any other romType reaches the default
        // branch.
        switch (romType) {
            case 0:
                version = com.bumptech.glide.d_2.f("ro.gn.gnromvernumber");
                // Null when d_2.u(version) is true or the value is the literal "fail". The
                // branches below apply the same rule, except case 1.
                if (com.bumptech.glide.d_2.u(version) || version.equals("fail")) {
                    return null;
                }
                return ErrorThrower.newBuilder("amigo/", version, "/").append(com.bumptech.glide.d_2.f("ro.build.display.id")).toString();
            case 1:
                // Case 1 has no check, so whatever d_2.f returns is joined in unchanged.
                version = com.bumptech.glide.d_2.f("ro.build.fingerprint");
                return version + "/" + com.bumptech.glide.d_2.f("ro.build.rom.id");
            case 2:
                version = com.bumptech.glide.d_2.f("ro.build.tyd.kbstyle_version");
                if (com.bumptech.glide.d_2.u(version) || version.equals("fail")) {
                    return null;
                }
                return "dido/" + version;
            case 3:
                version = com.bumptech.glide.d_2.f("ro.aa.romver");
                if (com.bumptech.glide.d_2.u(version) || version.equals("fail")) {
                    return null;
                }
                return ErrorThrower.newBuilder("htc/", version, "/").append(com.bumptech.glide.d_2.f("ro.build.description")).toString();
            case 4:
                version = com.bumptech.glide.d_2.f("ro.build.version.emui");
                if (com.bumptech.glide.d_2.u(version) || version.equals("fail")) {
                    return null;
                }
                return "HuaWei/EMOTION/" + version;
            case 5:
                // Here and in case 6 the checked key only gates the branch; the returned text is
                // built from a different key.
                version = com.bumptech.glide.d_2.f("ro.lenovo.series");
                if (com.bumptech.glide.d_2.u(version) || version.equals("fail")) {
                    return null;
                }
                return "Lenovo/VIBE/" + com.bumptech.glide.d_2.f("ro.build.version.incremental");
            case 6:
                version = com.bumptech.glide.d_2.f("ro.meizu.product.model");
                if (com.bumptech.glide.d_2.u(version) || version.equals("fail")) {
                    return null;
                }
                return "Meizu/FLYME/" + com.bumptech.glide.d_2.f("ro.build.display.id");
            case 7:
                version = com.bumptech.glide.d_2.f("ro.build.version.opporom");
                if (com.bumptech.glide.d_2.u(version) || version.equals("fail")) {
                    return null;
                }
                return "Oppo/COLOROS/" + version;
            case 8:
                version = com.bumptech.glide.d_2.f("ro.lewa.version");
                if (com.bumptech.glide.d_2.u(version) || version.equals("fail")) {
                    return null;
                }
                return ErrorThrower.newBuilder("tcl/", version, "/").append(com.bumptech.glide.d_2.f("ro.build.display.id")).toString();
            case 9:
                version = com.bumptech.glide.d_2.f("ro.vivo.os.build.display.id");
                if (com.bumptech.glide.d_2.u(version) || version.equals("fail")) {
                    return null;
                }
                return "vivo/FUNTOUCH/" + version;
            case 10:
                version = com.bumptech.glide.d_2.f("ro.miui.ui.version.name");
                if (com.bumptech.glide.d_2.u(version) || version.equals("fail")) {
                    return null;
                }
                return "XiaoMi/MIUI/" + version;
            default:
                version = com.bumptech.glide.d_2.f("ro.build.nubia.rom.name");
                if (com.bumptech.glide.d_2.u(version) || version.equals("fail")) {
                    return null;
                }
                return ErrorThrower.newBuilder("Zte/NUBIA/", version, "_").append(com.bumptech.glide.d_2.f("ro.build.nubia.rom.code")).toString();
        }
    }

    /**
     * romType outside 1 to 11 becomes 0, so 12 takes the case 0 branch while 11 takes the default
     * one. The rom argument is not used.
     */
    public RomVersionInfo(int romType, int rom) {
        this(romType >= 1 && romType <= 11 ? romType : 0);
    }
}
