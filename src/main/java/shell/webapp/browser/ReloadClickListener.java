/*
 * Reload button handler: reloads the current page in the browser's WebView, then asks AdHelper to
 * add a random ad to the host activity.
 */
package shell.webapp.browser;

import com.app.browser.util.AdHelper;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final BrowserActivity browserActivity;

    ReloadClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        this.browserActivity.webView.reload();
        AdHelper.addRandomAd(this.browserActivity.hostActivity);
    }
}
