// Stand-in for ExoPlayer's MediaSourceList and MediaSourceList.MediaSourceHolder (merged library code
// names them); only the members read.
package exoplayer;

import java.util.ArrayList;
import java.util.List;

import util.QueueHolder;

public class MediaSourceList {
    public QueueHolder eventHandler;

    public static class MediaSourceHolder {
        public Object uid;
        public final List activeMediaPeriodIds = new ArrayList();
        public int firstWindowIndexInChild;
    }
}
