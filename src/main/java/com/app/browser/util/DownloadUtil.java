/*
 * Shares the screen size, captured by initApp, and a URL-to-file-name table filled from
 * Content-Disposition headers. putEndLocalName records a name for a URL, and getLocalName returns
 * it or else the last path segment of the URL. The other helpers post toasts to the main thread
 * and start activities or downloads.
 */
package com.app.browser.util;

import shell.webapp.browser.BrowserActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadUtil {
    /**
     * Both stay 0 until initApp runs.
     */
    public static int screenWidth;
    public static int screenHeight;
    /** 下载链接对应的文件名(来自 Content-Disposition) */
    private static final Map<String, String> localNames = new Hashtable<>();
    /**
     * Matches both filename="a.pdf" and filename*=UTF-8''a%20b.pdf: the optional charset'' part is
     * skipped, and group 1 stops at a quote, a semicolon or "]".
     */
    private static final Pattern FILE_NAME = Pattern.compile("filename\\*?=\"?(?:[^']*'')?([^\";\\]]+)");

    public static void initApp(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** 在主线程提示 (isDownloadUrl 在线程池里调用它) */
    public static void showToast(final Context context, final String msg) {
        UiUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(context, msg);
            }
        });
    }

    public static void putEndLocalName(String url, String contentDisposition) {
        Matcher matcher = FILE_NAME.matcher(contentDisposition);
        // A header with no filename leaves the table unchanged, so getLocalName falls back to the
        // URL.
        if (matcher.find()) {
            // For filename*=UTF-8''a%20b.pdf the group is a%20b.pdf, which is stored as "a b.pdf";
            // only the first match is used. Hashtable rejects null keys, so a null url throws.
            localNames.put(url, Uri.decode(matcher.group(1).trim()));
        }
    }

    public static String getLocalName(String url) {
        String name = localNames.get(url);
        // The fallback turns a URL ending in /files/app.apk into app.apk; a URL with no path gives
        // null.
        return name != null ? name : Uri.parse(url).getLastPathSegment();
    }

    /**
     * context must be a BrowserActivity, or the cast throws ClassCastException.
     */
    public static void startDownload(String url, Context context) {
        ((BrowserActivity) context).down(url);
    }

    public static void goActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
