/*
 * Immutable pair of an integer code and an optional payload; the one-argument constructor leaves
 * the payload null.
 */
package com.app.browser.util;

/**
 * EventBus 消息: 消息码和数据
 */
public class EventMessage<T> {
    private final int code;
    private final T data;

    public EventMessage(int code) {
        this(code, null);
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
