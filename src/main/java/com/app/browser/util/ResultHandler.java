/*
 * Bound to the main looper whatever thread creates it, so every message sent to it reaches the
 * callback on the UI thread.
 */
package com.app.browser.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程 Handler, 把每条消息交给 AdViewCallback
 */
public class ResultHandler extends Handler {
    private final AdViewCallback callback;

    public ResultHandler(AdViewCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMsg(msg);
    }
}
