/*
 * Configures an X5 SDK WebView for a browser shell. The two-argument constructor, used when the
 * view is inflated from layout XML, makes the view clickable and routes touches to a
 * WebViewTouchListener. The one-argument constructor skips that step. Settings are not applied in
 * either constructor, so callers must invoke setSetting themselves, and that method in turn asks
 * the X5 extension, when one exists, for fullscreen handling and hides the fading scrollbar.
 */
package com.app.browser.util;

import shell.webapp.browser.AppConfig;
import shell.webapp.browser.Base64Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * WebView通用配置
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class CustomWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebView(Context context, AttributeSet attributeset) {
        // Only this constructor attaches the touch listener. A view built in code with the
        // one-argument constructor gets no touch handling.
        super(context, attributeset);

        getView().setClickable(true);
        getView().setOnTouchListener(new WebViewTouchListener(this));
    }

    public CustomWebView(Context context) {
        super(context);
    }

    /**
     * 设置WebView Setting
     */
    @SuppressWarnings({"ConstantConditions", "deprecation"})
    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    public void setSetting(){
        // Network state is read once here, so the cache mode chosen below stays fixed until
        // setSetting is called again.
        WebSettings webSettings = getSettings();

        //允许加载javascript脚本
        webSettings.setJavaScriptEnabled(true);

        //允许弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //允许加载本地文件
        webSettings.setAllowFileAccess(true);

        //设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false); // 不支持缩放
        webSettings.setBuiltInZoomControls(false); //不使用内置缩放
        webSettings.setDisplayZoomControls(false); //不显示缩放按钮

        //设置将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true); // 缩放至屏幕的大小

        webSettings.setSupportMultipleWindows(false); //不支持多窗口
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        // An empty configured agent leaves the engine's default user agent in place.
        if (!"".equals(AppConfig.replaceflag_UserAgent)) {
            webSettings.setUserAgentString(AppConfig.replaceflag_UserAgent);
        }
        // 有网络时默认缓存策略，无网络时优先使用缓存
        if (NetworkUtils.isNetworkConnected(getContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDatabaseEnabled(true); //允许使用database storage
        webSettings.setDomStorageEnabled(true); //允许使用localStorage
        webSettings.setGeolocationEnabled(true); //允许HTML5的地理位置接口

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSettings.setAppCacheEnabled(true); //开启离线缓存
        // Long.MAX_VALUE puts no size cap on the application cache.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir creates the directory if needed and returns it. The app cache path is resolved
        // through the application context, and the database path through the view's own context.
        webSettings.setAppCachePath(getContext().getApplicationContext().
                getDir(Base64Utils.decodeBase64Text(""), Context.MODE_MULTI_PROCESS).getPath());
        webSettings.setDatabasePath(getContext().
                getDir(Base64Utils.decodeBase64Text(""), Context.MODE_MULTI_PROCESS).getPath());
        webSettings.setMixedContentMode(2); //兼容模式: https页面不加载http脚本, 仅5.0以上有用

        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染的优先级

        // Must run after the settings above, and it does nothing when no X5 extension is
        // available.
        enableX5FullscreenFunc();

        // The extension may be null, and then the X5-only scrollbar call is skipped.
        IX5WebViewExtension x5WebViewExtension = getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
    }

    private void enableX5FullscreenFunc() {

        // Three flags are packed into a Bundle under decoded key names and passed to
        // invokeMiscMethod under a decoded method name.
        if (getX5WebViewExtension() != null) {
            Bundle data = new Bundle();

            data.putBoolean(Base64Utils.decodeBase64Text(""), true);
            data.putBoolean(Base64Utils.decodeBase64Text(""), false);
            data.putInt(Base64Utils.decodeBase64Text(""), 1);
            getX5WebViewExtension().invokeMiscMethod(Base64Utils.decodeBase64Text(""), data);
        }
    }
}
