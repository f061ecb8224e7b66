// Stand-in for EasyImgCompress's OnCompressSinglePicListener (com.zs.easy.imgcompress, not served
// here). The app's success and error handling are inlined in androidx.appcompat.widget.TaskRunnable kinds
// 19 and 18, which ImageCompressor posts.
package listener;

import java.io.File;

public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(String error);
}
