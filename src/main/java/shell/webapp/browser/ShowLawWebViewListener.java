/*
 * Click handler that makes the browser's website frame visible and loads a decoded address into
 * its law web view.
 */
package shell.webapp.browser;

import android.view.View;

/**
 * 显示隐私协议界面
 */
class ShowLawWebViewListener implements View.OnClickListener {
    final BrowserActivity browser;

    ShowLawWebViewListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.websiteFrame.setVisibility(View.VISIBLE);
        browser.lawWebView.loadUrl(Base64Utils.decodeBase64Text(""));

    }
}
