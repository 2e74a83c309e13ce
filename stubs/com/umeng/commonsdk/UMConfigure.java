// Stand-in for Umeng analytics' com.umeng.commonsdk.UMConfigure (not on Maven Central).
// Analytics is not rebuilt: both calls do nothing and nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
