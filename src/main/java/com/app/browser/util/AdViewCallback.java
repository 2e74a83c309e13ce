package com.app.browser.util;

import android.os.Message;

/**
 * 接收 ResultHandler 转来的消息
 */
public interface AdViewCallback {
    void handleMsg(Message msg);
}
