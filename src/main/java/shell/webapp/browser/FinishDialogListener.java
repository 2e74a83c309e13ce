/*
 * Dialog button handler that finishes the browser activity whichever button was pressed; it does
 * not dismiss the dialog itself.
 */
package shell.webapp.browser;

import android.content.DialogInterface;

/**
 * 结束Activity的对话框点击监听
 */
class FinishDialogListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    FinishDialogListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.finish();
    }
}
