package shell.webapp.browser;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {

    final BrowserActivity browserActivity;

    UploadCancelListener(BrowserActivity browserActivity2) {
        this.browserActivity = browserActivity2;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.browserActivity.releaseUplaod();
    }
}
