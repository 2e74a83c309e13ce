/*
 * On each touch down, requests focus for the touched view if it lacks it, so that inputs can raise
 * the keyboard.
 */
package com.app.browser.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸网页时获取焦点, 以便输入框弹出键盘
 */
class WebViewTouchListener implements View.OnTouchListener {
    final CustomWebView webView;

    WebViewTouchListener(CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus()) {
            v.requestFocus();
        }
        // Returning false leaves the touch for the view's own handling.
        return false;
    }
}
