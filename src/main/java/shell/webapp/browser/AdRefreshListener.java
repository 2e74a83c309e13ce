/*
 * Click handler that reloads the browser's home page, when a web view exists, and then asks the ad
 * helper to add a random ad to the host activity.
 */
package shell.webapp.browser;

import com.app.browser.util.AdHelper;

import android.view.View;

/**
 * 重新加载首页并添加广告
 */
class AdRefreshListener implements View.OnClickListener {
    final BrowserActivity browser;

    AdRefreshListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // Without a web view only the reload is skipped; the ad step still runs.
        if (browser.webView != null) {
            browser.webView.loadUrl(browser.homeUrl);
        }
        AdHelper.addRandomAd(browser.hostActivity);
    }
}
