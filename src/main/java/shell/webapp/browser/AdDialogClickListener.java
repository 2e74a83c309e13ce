/*
 * Dialog button handler that asks AdHelper to add a random ad to the browser's host activity,
 * passing true as the first argument, whichever button it is attached to.
 */
package shell.webapp.browser;

import com.app.browser.util.AdHelper;

import android.content.DialogInterface;

class AdDialogClickListener implements DialogInterface.OnClickListener {

    final BrowserActivity browserActivity;

    AdDialogClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AdHelper.addRandomAd(true, this.browserActivity.hostActivity);
    }
}
