/*
 * Single-method callback that takes one untyped argument; receivers cast it themselves.
 */
package com.app.browser.util;

/**
 * 通用回调
 */
public interface Callback {
    void CallBack(Object arg);
}
