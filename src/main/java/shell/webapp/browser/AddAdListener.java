/*
 * Dialog button handler that, whichever button fires it, asks the ad helper to add a random ad for
 * the host activity, passing true as the first argument.
 */
package shell.webapp.browser;

import com.app.browser.util.AdHelper;

import android.content.DialogInterface;

/**
 * 请求获取广告
 */
class AddAdListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    AddAdListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdHelper.addRandomAd(true, browser.hostActivity);
    }
}
