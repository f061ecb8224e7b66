// Stand-in for ExoPlayer's XmlPullParserUtil (and Guava's expandedCapacity); only the members called.
package compat;

import org.xmlpull.v1.XmlPullParser;

public class ParseUtil {
    public static boolean isStartTag(XmlPullParser parser, String name) {
        return false;
    }

    public static boolean isEndTag(XmlPullParser parser, String name) {
        return true;
    }

    public static String getAttributeValue(XmlPullParser parser, String name) {
        return null;
    }

    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        return minCapacity;
    }
}
