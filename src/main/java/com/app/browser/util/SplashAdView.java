/*
 * Loads a splash ad into a given container and moves on after a timeout. load queues a delayed
 * MSG_JUMP on the handler and requests the ad with the same timeoutMillis. handleMsg then calls
 * jump only while jumped is still false.
 */
package com.app.browser.util;

import shell.webapp.browser.AppConfig;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class SplashAdView extends WelcomeController implements AdViewCallback {

	private static final int MSG_JUMP = 1;
	private TTAdNative adNative;

	final ResultHandler handler = new ResultHandler(this);
	public int timeoutMillis = 5000;
	RelativeLayout adContainer;
	boolean jumped;

	public SplashAdView(Activity activity) {
		super(activity);
	}

	@Override
	public void load(RelativeLayout adContainer) {
		this.adContainer = adContainer;
		adNative = AdManagerHolder.get().createAdNative(activity);
		// The delayed jump is queued before the ad request, so it still fires after 5000 ms by
		// default even if the ad never loads.
		handler.sendEmptyMessageDelayed(MSG_JUMP, timeoutMillis);

		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(AppConfig.replaceflag_splashAdId)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(DownloadUtil.screenWidth, DownloadUtil.screenHeight)
				.build();
		adNative.loadSplashAd(adSlot, new SplashLoadListener(this), timeoutMillis);
	}

	@Override
	protected void jump() {
		super.jump();
	}

	@Override
	public void destory() {
		// load must run first, because adContainer is only set there.
		adContainer.removeAllViews();
	}

	@Override
	public void handleMsg(Message msg) {
		if (msg.what == MSG_JUMP && !jumped) {
			jump();
		}
	}
}
