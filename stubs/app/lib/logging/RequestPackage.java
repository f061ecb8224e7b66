// Stand-in for Bugly's request package (RqdServer "sync"): the fields AppUtils fills, under tags 0-19.
package app.lib.logging;

import java.util.Map;

/**
 * writeTo puts each of the twenty fields under a fixed tag, 0 to 19, in declaration order from
 * platformId through extras.
 */
public class RequestPackage extends JceStruct {
    public int platformId;
    public String productId;
    public String packageName;
    public String appVersion;
    public String sdkVersion;
    public String deviceId;
    public int command;
    public byte[] body;
    public String model;
    public String osVersion;
    public String sessionId;
    public long strategyTime;
    public String userId;
    public String networkType;
    public long timestamp;
    public String channel;
    public String userIdText;
    public String reportNetworkType;
    public String sdkName;
    public Map<String, String> extras;

    @Override
    public void writeTo(JceStream out) {
        out.write(platformId, 0);
        out.write(productId, 1);
        out.write(packageName, 2);
        out.write(appVersion, 3);
        out.write(sdkVersion, 4);
        out.write(deviceId, 5);
        out.write(command, 6);
        out.write(body, 7);
        out.write(model, 8);
        out.write(osVersion, 9);
        out.write(sessionId, 10);
        out.write(strategyTime, 11);
        out.write(userId, 12);
        out.write(networkType, 13);
        out.write(timestamp, 14);
        out.write(channel, 15);
        out.write(userIdText, 16);
        out.write(reportNetworkType, 17);
        out.write(sdkName, 18);
        out.write(extras, 19);
    }
}
