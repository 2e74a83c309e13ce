/*
 * Web view client that runs the default page-start handling and then asks the manager to refresh
 * its progress bar each time a page begins loading.
 */
package app.web.browser.webview;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final WebViewManager webViewManager;

    PageWebViewClient(WebViewManager manager) {
        this.webViewManager = manager;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        webViewManager.refreshProgress();
    }
}
