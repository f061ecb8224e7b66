// Stand-in for Bugly's strategy (the crash code names it): crash reports on and the stand-in
// receiver's URL until a stored strategy says otherwise.
package com.tencent.bugly.crashreport.common.strategy;

import android.os.Parcel;
import android.os.Parcelable;

public class StrategyBean implements Parcelable {
    public static String defaultUploadUrl = "https://www.crash-report.example/rqd/sync";
    public static String defaultExceptionUploadUrl = "https://www.crash-report.example/rqd/sync";

    public boolean enableCrashReport = true;
    public long strategyLastUpdateTime;
    public long shortTimeoutMs;
    public int maxRetries;
    public long sessionTimeoutMs;
    public String uploadUrl = defaultUploadUrl;
    public String exceptionUploadUrl = defaultExceptionUploadUrl;

    public static final Creator<StrategyBean> CREATOR = new Creator<StrategyBean>() {
        @Override
        public StrategyBean createFromParcel(Parcel in) {
            StrategyBean bean = new StrategyBean();
            bean.enableCrashReport = in.readInt() == 1;
            bean.strategyLastUpdateTime = in.readLong();
            bean.shortTimeoutMs = in.readLong();
            bean.maxRetries = in.readInt();
            bean.sessionTimeoutMs = in.readLong();
            bean.uploadUrl = in.readString();
            bean.exceptionUploadUrl = in.readString();
            return bean;
        }

        @Override
        public StrategyBean[] newArray(int size) {
            return new StrategyBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(enableCrashReport ? 1 : 0);
        out.writeLong(strategyLastUpdateTime);
        out.writeLong(shortTimeoutMs);
        out.writeInt(maxRetries);
        out.writeLong(sessionTimeoutMs);
        out.writeString(uploadUrl);
        out.writeString(exceptionUploadUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
