/*
 * Shows full-screen video ads only while the global ad flag is on. addRandomAd uses the pop-ad
 * code id, either forced or on a one-in-three draw, while showFullAd uses the rewards code id on
 * every call. Both go through showAd, which requests one ad sized to the screen size stored in
 * DownloadUtil and shows it as soon as it loads.
 */
package com.app.browser.util;

import shell.webapp.browser.AppConfig;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.Random;

/**
 * 插屏广告和全屏视频广告: 加载到就显示 (只在 IS_SHOW_AD 时)
 */
public class AdHelper {
    private static final Random random = new Random();

    public static void addRandomAd(Activity activity) {
        addRandomAd(false, activity);
    }

    /**
     * 插屏广告: force 时总是请求, 否则大约三次一次
     */
    public static void addRandomAd(boolean force, Activity activity) {
        // nextInt(3) yields 0, 1 or 2, so an unforced call goes ahead with probability 1/3.
        if (AppConfig.replaceflag_IS_SHOW_AD && (force || random.nextInt(3) == 0)) {
            showAd(activity, AppConfig.replaceflag_popAd);
        }
    }

    public static void showFullAd(Activity activity) {
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            showAd(activity, AppConfig.replaceflag_rewardsAd);
        }
    }

    private static void showAd(Activity activity, String codeId) {
        // The screen width and height come from DownloadUtil.initApp; both stay 0 until it has
        // run.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(DownloadUtil.screenWidth, DownloadUtil.screenHeight)
                .build();
        AdManagerHolder.get().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures are only logged, and no retry is made.
                DebugLog.d("full screen ad " + codeId + ": " + code + " " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is shown on the activity captured when showAd was called, whenever
                // loading completes.
                ad.showFullScreenVideoAd(activity);
            }
        });
    }
}
