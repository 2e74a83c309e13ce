package shell.webapp.browser;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    FinishDialogListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browserActivity.finish();
    }
}
