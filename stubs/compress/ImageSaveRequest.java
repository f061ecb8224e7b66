// Stand-in for EasyImgCompress's single-picture request (com.zs.easy.imgcompress, not served here):
// the image at path is scaled so its long side is at most maxSize pixels and written as JPEG into
// targetDir; with enabled, the JPEG quality is lowered until the file is at most quality KB.
package compress;

import android.content.Context;

import listener.CompressListener;

public class ImageSaveRequest {
    public final Context context;
    public final String path;
    public int maxSize;
    public int quality;
    public boolean enabled;
    public String targetDir;
    public CompressListener listener;

    public ImageSaveRequest(Context context, String path) {
        this.context = context;
        this.path = path;
    }
}
