/*
 * Gates Android logging behind one level that is fixed when the class loads. It writes under a
 * single tag, and warnings and errors can carry a Throwable.
 */
package com.app.browser.util;

import dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec.ApkInstaller;

import android.util.Log;

/**
 * Logger
 */
@SuppressWarnings({"unused", "WeakerAccess", "Constant"})
public class DebugLog {

    public static final int LEVEL_NONE = 0;
    private static final int LEVEL_VERBOSE = 1;
    private static final int LEVEL_DEBUG = 2;
    private static final int LEVEL_INFO = 3;
    private static final int LEVEL_WARN = 4;
    private static final int LEVEL_ERROR = 5;

    private static final String TAG_SPN = "spn";

    // Only two values are possible: 5 when ApkInstaller reports debuggable, and 0 otherwise. Every
    // method tests level >= its own threshold (1 to 5), so at 5 all methods log and at 0 none do.
    // Verbose at threshold 1, for example, passes because 5 >= 1.
    private static int mDebuggable = ApkInstaller.debuggable ? LEVEL_ERROR : LEVEL_NONE;

    public static void v(String msg) {
        if (mDebuggable >= LEVEL_VERBOSE) Log.v(TAG_SPN, msg);
    }

    public static void d(String msg) {
        if (mDebuggable >= LEVEL_DEBUG) Log.d(TAG_SPN, msg);
    }

    public static void i(String msg) {
        if (mDebuggable >= LEVEL_INFO) Log.i(TAG_SPN, msg);
    }

    public static void w(String msg) {
        if (mDebuggable >= LEVEL_WARN) Log.w(TAG_SPN, msg);
    }

    public static void w(Throwable tw) {
        if (mDebuggable >= LEVEL_WARN) Log.w(TAG_SPN, "", tw);
    }

    public static void w(String msg, Throwable tw) {
        if (mDebuggable >= LEVEL_WARN) {
            // Unlike the Throwable-only overload, a null message here suppresses the log entry,
            // stack trace included.
            if (msg != null) {
                Log.w(TAG_SPN, msg, tw);
            }
        }
    }

    public static void e(String msg) {
        if (mDebuggable >= LEVEL_ERROR) Log.e(TAG_SPN, msg);
    }

    public static void e(Throwable tw) {
        if (mDebuggable >= LEVEL_ERROR) Log.e(TAG_SPN, "", tw);
    }

    public static void e(String msg, Throwable tw) {
        if (mDebuggable >= LEVEL_ERROR) {
            if (msg != null) {
                Log.e(TAG_SPN, msg, tw);
            }
        }
    }

}
