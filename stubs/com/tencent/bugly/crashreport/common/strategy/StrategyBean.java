// Stand-in for Bugly's strategy (the crash code names it): crash reports on and the stand-in
// receiver's URL until a stored strategy says otherwise.
package com.tencent.bugly.crashreport.common.strategy;

import android.os.Parcel;
import android.os.Parcelable;

public class StrategyBean implements Parcelable {
    public static String t = "https://www.crash-report.example/rqd/sync";
    public static String u = "https://www.crash-report.example/rqd/sync";

    public boolean b = true;
    public long k;
    public long l;
    public int q;
    public long r;
    public String m = t;
    public String n = u;

    public static final Creator<StrategyBean> CREATOR = new Creator<StrategyBean>() {
        @Override
        public StrategyBean createFromParcel(Parcel in) {
            StrategyBean bean = new StrategyBean();
            bean.b = in.readInt() == 1;
            bean.k = in.readLong();
            bean.l = in.readLong();
            bean.q = in.readInt();
            bean.r = in.readLong();
            bean.m = in.readString();
            bean.n = in.readString();
            return bean;
        }

        @Override
        public StrategyBean[] newArray(int size) {
            return new StrategyBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(b ? 1 : 0);
        out.writeLong(k);
        out.writeLong(l);
        out.writeInt(q);
        out.writeLong(r);
        out.writeString(m);
        out.writeString(n);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
