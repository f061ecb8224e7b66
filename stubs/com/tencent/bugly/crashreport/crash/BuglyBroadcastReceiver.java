// Stand-in for Bugly's broadcast receiver (registered by TaskRunnable kind 15, which nothing posts).
package com.tencent.bugly.crashreport.crash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BuglyBroadcastReceiver extends BroadcastReceiver {
    public static BuglyBroadcastReceiver instance;
    public IntentFilter intentFilter;
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
