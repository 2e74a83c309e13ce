/*
 * Both failure paths set the owner's jumped flag before calling jump. A loaded ad cancels all of
 * the owner's pending handler work and replaces the container's content with the ad view.
 */
package com.app.browser.util;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏广告加载结果: 没有广告或超时就离开欢迎页, 有广告就显示在 owner 的容器里
 */
class SplashLoadListener implements TTAdNative.SplashAdListener {
    final SplashAdView owner;

    SplashLoadListener(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        owner.jumped = true;
        owner.jump();
    }

    @Override
    public void onTimeout() {
        owner.jumped = true;
        owner.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // 广告自己结束(跳过/倒计时完)时才离开, 不再等超时
        owner.handler.removeCallbacksAndMessages(null);
        // Clearing the container first leaves the ad view as its only child.
        owner.adContainer.removeAllViews();
        owner.adContainer.addView(ad.getSplashView());
        ad.setSplashInteractionListener(new SplashAdListener(this));
    }
}
