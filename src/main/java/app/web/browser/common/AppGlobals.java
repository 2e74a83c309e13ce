/*
 * Holds a global text-size value that starts at NORMAL (100), and hands out the application
 * Context from MainApplication.
 */
package app.web.browser.common;

import shell.webapp.browser.MainApplication;

import android.content.Context;

public class AppGlobals {
    public static final int NORMAL = 100;
    public static int TEXTSIZE = NORMAL;

    public static Context getContext() {
        return MainApplication.getContext();
    }
}
