// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTFullScreenVideoAd (not on Maven Central).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);
}
