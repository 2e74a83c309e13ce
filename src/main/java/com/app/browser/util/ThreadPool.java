/*
 * Wraps one ThreadPoolExecutor, whose non-core threads stop after keepAliveTime seconds idle;
 * execute hands each task to it.
 */
package com.app.browser.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class ThreadPool {
    private final ThreadPoolExecutor executor;

    public ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        // The queue has no size limit, so tasks wait there once corePoolSize threads are busy, and
        // extra threads start only when the queue refuses a task.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
