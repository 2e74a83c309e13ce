/*
 * Keeps at most one preloaded template ad per code id in a singleton map. getAd hands out and
 * removes a stored ad; when none is stored, it starts a load and returns null. The load callback
 * stores the first ad of the result for the next call with the same id.
 */
package com.app.browser.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息流(模板)广告: 先加载, 下次要时取出
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    /**
     * Keyed by code id; a later load for the same id replaces the stored ad.
     */
    private final Map<String, TTNativeExpressAd> loadedAds = new HashMap<>();

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * 取出之前加载好的广告; 没有就开始加载, 返回 null
     */
    public TTNativeExpressAd getAd(Activity activity, String codeId) {
        // remove rather than get hands each stored ad out once. For example, call 1 returns null
        // and starts a load, call 2 returns that ad, and call 3 returns null and loads again.
        TTNativeExpressAd ad = loadedAds.remove(codeId);
        if (ad == null) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(DownloadUtil.screenWidth, DownloadUtil.screenHeight)
                    .build();
            AdManagerHolder.get().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    DebugLog.d("express ad " + codeId + ": " + code + " " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Ads beyond the first are ignored, and an empty list stores nothing.
                    if (!ads.isEmpty()) {
                        loadedAds.put(codeId, ads.get(0));
                    }
                }
            });
        }
        return ad;
    }
}
