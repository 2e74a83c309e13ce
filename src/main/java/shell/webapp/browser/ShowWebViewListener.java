/*
 * Does the same as ShowLawWebViewListener: shows the website frame and loads a decoded address
 * into the law web view.
 */
package shell.webapp.browser;

import android.view.View;

/**
 * 显示网页框并加载页面
 */
class ShowWebViewListener implements View.OnClickListener {
    final BrowserActivity browser;

    ShowWebViewListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.websiteFrame.setVisibility(View.VISIBLE);
        browser.lawWebView.loadUrl(Base64Utils.decodeBase64Text(""));

    }
}
