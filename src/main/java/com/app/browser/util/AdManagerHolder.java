/*
 * Lazily creates one shared ad manager on the first get and returns that same instance afterwards.
 */
package com.app.browser.util;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * 广告 SDK 的管理对象
 */
public class AdManagerHolder {
    private static TTAdManager adManager;

    public static TTAdManager get() {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return adManager;
    }
}
