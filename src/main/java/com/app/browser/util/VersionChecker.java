/*
 * Offers an app update from a JSON endpoint. show fetches the URL through HttpClient, which parses
 * the body on a worker thread and calls back on the main thread. offer then compares the remote
 * versionCode with the installed one and with the last offered one saved in PrefsUtil. It shows a
 * dialog whose confirm button starts DownloadUtil on the given URL.
 */
package com.app.browser.util;

import shell.webapp.browser.MessageDialog;
import shell.webapp.browser.R;
import dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec.HttpClient;
import dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec.Response;
import dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec.ResponseCallback;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import org.json.JSONObject;

/**
 * 检查更新: url 返回 {"versionCode": 2, "url": "新版本下载地址", "info": "更新说明"}
 */
public class VersionChecker {
    /**
     * Preference key that stores the highest versionCode already shown in a dialog.
     */
    static final String KEY_OFFERED_VERSION = "offered_version";

    public static void show(final Activity activity, String url, final boolean everytime) {
        HttpClient.getInstance().get(url, new ResponseCallback<JSONObject>() {
            @Override
            public JSONObject onParseResponse(Response response) {
                try {
                    // The whole body is read as UTF-8; any read or JSON error yields null, and
                    // onResponse then does nothing.
                    return new JSONObject(new String(input2byte(response.inputStream), "UTF-8"));
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            public void onResponse(JSONObject version) {
                if (version != null) {
                    offer(activity, version, everytime);
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                Log.w("VersionChecker", code + " " + errorMessage);
            }
        });
    }

    static void offer(final Activity activity, final JSONObject version, boolean everytime) {
        // A missing or non-numeric versionCode reads as 0, which is never above an installed code
        // of 0 or more.
        int versionCode = version.optInt("versionCode");
        try {
            // The update is offered only when the remote code is greater than the installed one;
            // if the package lookup fails, nothing is offered.
            if (versionCode <= activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // Unless everytime is set, a version is offered only once: with installed 3, remote 5 and
        // stored 5 it stops here; with stored 4 it goes on.
        if (!everytime && PrefsUtil.getInt(activity, KEY_OFFERED_VERSION, 0) >= versionCode) {
            return;
        }
        // The code is saved before the dialog shows, so cancelling still counts as offered.
        PrefsUtil.putInt(activity, KEY_OFFERED_VERSION, versionCode);
        new MessageDialog(activity, true)
                .setTitleEx(R.string.new_version_title)
                .setMessageEx(version.optString("info"))
                .setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download URL comes from the same JSON and is an empty string when
                        // the key is absent.
                        DownloadUtil.startDownload(version.optString("url"), activity);
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), null).show();
    }
}
