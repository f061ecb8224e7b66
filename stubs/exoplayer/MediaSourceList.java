// Stand-in for ExoPlayer's MediaSourceList and MediaSourceList.MediaSourceHolder (merged library code
// names them); only the members read.
package exoplayer;

import java.util.ArrayList;
import java.util.List;

import util.HandlerWrapper;

public class MediaSourceList {
    public HandlerWrapper eventHandler;

    public static class MediaSourceHolder {
        public Object uid;
        public final List activeMediaPeriodIds = new ArrayList();
        public int firstWindowIndexInChild;
    }
}
