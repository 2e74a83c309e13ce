// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTAdManager (not on Maven Central).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
