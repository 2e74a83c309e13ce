/*
 * Adds to the custom web view a back-reference to the owning browser activity, which is set after
 * construction through setWebViewPage.
 */
package app.web.browser.webview;

import com.app.browser.util.CustomWebView;
import shell.webapp.browser.BrowserActivity;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局中使用的WebView
 */
public class BrowserWebView extends CustomWebView {
    /**
     * Stays null until setWebViewPage is called, because neither constructor sets it.
     */
    BrowserActivity webViewPage;

    public BrowserWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BrowserWebView(Context context) {
        super(context);
    }

    public void setWebViewPage(BrowserActivity page) {
        this.webViewPage = page;
    }
}
