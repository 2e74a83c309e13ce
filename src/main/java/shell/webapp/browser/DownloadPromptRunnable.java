/*
 * Runnable that asks the user to confirm a download, picking the prompt by network state. It stops
 * at once if the browser's permission check fails. On Wi-Fi it shows a non-cancelable dialog
 * naming the local file; confirm starts the download and cancel dismisses. On another available
 * network it shows a mobile-data warning whose buttons go to separate listeners given this
 * runnable. With no network it shows nothing.
 */
package shell.webapp.browser;

import com.app.browser.util.DownloadUtil;
import com.app.browser.util.NetworkUtils;

import android.content.Context;

/**
 * 下载提示处理类
 */
class DownloadPromptRunnable implements Runnable {
    final Context context;
    final String addressForOtherApp;
    final BrowserActivity browser;

    DownloadPromptRunnable(BrowserActivity browser, Context context, String addressForOtherApp) {
        this.browser = browser;
        this.context = context;
        this.addressForOtherApp = addressForOtherApp;
    }

    @Override
    public void run() {
        if (!browser.checkPermission()) {
            return;
        }
        // Wi-Fi is checked before general availability, so the mobile-data warning is reached only
        // when Wi-Fi is not available.
        if (NetworkUtils.isWifiAvailable(context)) {
            MessageDialog messageDialog = new MessageDialog(context,true);
            messageDialog.setTitleEx(browser.getString(R.string.download_title));
            messageDialog.setCancelable(false);
            // The message is a format string filled with the local file name derived from the
            // address.
            messageDialog.setMessageEx(String.format(context.getString(R.string.download_message),DownloadUtil.getLocalName(addressForOtherApp)))
                    .setPositiveButton(context.getString(R.string.confirm), new DownloadConfirmListener(DownloadPromptRunnable.this))
                    .setNegativeButton(context.getString(R.string.cancel), new DismissDialogListener(DownloadPromptRunnable.this))
                    .show();
        } else if (NetworkUtils.isNetworkAvailable(context)) {
            // Errors while building or showing this dialog are caught, so the runnable ends
            // without a prompt.
            try {

                MessageDialog messageDialog = new MessageDialog(context, true);
                messageDialog.setCancelable(false);
                messageDialog.setTitleEx(R.string.mobile_network_title);
                messageDialog.setMessageEx(R.string.mobile_network_message)
                        .setPositiveButton(context.getString(R.string.confirm), new DownloadClickListener2(this))
                        .setNegativeButton(context.getString(R.string.cancel), new DismissClickListener2(this))
                        .show();
            } catch (Exception ex) {
            }

        }
    }
}
