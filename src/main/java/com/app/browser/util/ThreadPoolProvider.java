/*
 * Lazily creates one shared ThreadPool with arguments 5, 10 and 3L, under a lock, so concurrent
 * callers receive the same instance.
 */
package com.app.browser.util;

public class ThreadPoolProvider {
    private static ThreadPool threadProxyPool;
    private static Object lock = new Object();

    public static ThreadPool getThreadProxyPool() {
        synchronized (lock) {
            if (threadProxyPool == null) {
                threadProxyPool = new ThreadPool(5, 10, 3L);
            }
            return threadProxyPool;
        }
    }
}
