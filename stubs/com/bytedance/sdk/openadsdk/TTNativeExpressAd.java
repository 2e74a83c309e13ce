// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTNativeExpressAd (not on Maven Central).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();
}
