/*
 * Cancel-button handler for the download prompt that dismisses whichever dialog called it, so no
 * download starts.
 */
package shell.webapp.browser;

import android.content.DialogInterface;

/**
 * 关闭对话框的交互接口
 */
class DismissDialogListener  implements DialogInterface.OnClickListener {
    final DownloadPromptRunnable prompt;

    DismissDialogListener(DownloadPromptRunnable downloadPromptRunnable) {
        this.prompt = downloadPromptRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
