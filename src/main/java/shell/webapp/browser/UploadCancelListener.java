/*
 * When the dialog is cancelled, for example by the back key, calls releaseUplaod on the browser
 * activity.
 */
package shell.webapp.browser;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {

    final BrowserActivity browserActivity;

    UploadCancelListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.browserActivity.releaseUplaod();
    }
}
