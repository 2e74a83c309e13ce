/*
 * Confirm-button handler for the Wi-Fi download prompt: starts a download of the prompt's address
 * with the prompt's context, then dismisses the dialog.
 */
package shell.webapp.browser;

import com.app.browser.util.DownloadUtil;

import android.content.DialogInterface;

/**
 * 下载的交互接口类
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final DownloadPromptRunnable prompt;

    DownloadConfirmListener(DownloadPromptRunnable downloadPromptRunnable) {
        this.prompt = downloadPromptRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadUtil.startDownload(prompt.addressForOtherApp, prompt.context);
        dialog.dismiss();
    }
}
