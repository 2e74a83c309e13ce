/*
 * Dialog button listener that finishes BrowserActivity whenever a button it is attached to is
 * pressed.
 */
package shell.webapp.browser;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    FinishOnClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browserActivity.finish();
    }
}
