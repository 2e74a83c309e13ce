/*
 * Main-thread helpers built on the handler and main thread id that MainApplication provides, plus
 * status-bar colouring.
 */
package com.app.browser.util;

import shell.webapp.browser.MainApplication;

import android.app.Activity;
import android.os.Handler;
import android.view.WindowManager;

public class UiUtils {
    public static Handler getHandler() {
        return MainApplication.getHandler();
    }

    /**
     * 在主线程执行
     */
    public static void runInMainThread(Runnable runnable) {
        // On the main thread the task runs at once; on any other thread it is posted to the
        // application handler.
        if (android.os.Process.myTid() == MainApplication.getMainThreadId()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // The window must draw system bar backgrounds for setStatusBarColor to take effect, so the
        // flag is set first.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
