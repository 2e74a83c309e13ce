/*
 * Splash ad callback in which skipping the ad or letting it time out both call host.owner.jump(),
 * while click and show events do nothing.
 */
package com.app.browser.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdListener implements TTSplashAd.AdInteractionListener {
  final SplashLoadListener host;

  SplashAdListener(SplashLoadListener host) {
    this.host = host;
  }

  @Override
  public void onAdClicked(View view, int type) {

  }

  @Override
  public void onAdShow(View view, int type) {

  }

  @Override
  public void onAdSkip() {
    host.owner.jump();
  }

  @Override
  public void onAdTimeOver() {
    host.owner.jump();
  }
}
