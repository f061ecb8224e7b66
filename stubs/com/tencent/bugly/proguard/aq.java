// Stand-in for Bugly's broadcast receiver (registered by TaskRunnable kind 15, which nothing posts).
package com.tencent.bugly.proguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class aq extends BroadcastReceiver {
    public static aq e;
    public IntentFilter a;
    public Context b;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
