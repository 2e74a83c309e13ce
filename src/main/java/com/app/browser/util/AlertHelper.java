/*
 * Shows a titled message dialog whose OK button opens the given URL through BrowserActivity;
 * canCancel is passed to MessageDialog unchanged.
 */
package com.app.browser.util;

import shell.webapp.browser.BrowserActivity;
import shell.webapp.browser.MessageDialog;
import shell.webapp.browser.R;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 提示对话框, 按钮在浏览器中打开链接
 */
public class AlertHelper {
    public static void show(final Activity activity, String info, final String url, boolean canCancel) {
        new MessageDialog(activity, canCancel)
                .setTitleEx(R.string.dialog_title)
                .setMessageEx(info)
                .setPositiveButton(activity.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The URL is captured when the dialog is built and is opened only on OK;
                        // the dialog has no negative button.
                        BrowserActivity.openBrowser(activity, url);
                    }
                }).show();
    }
}
