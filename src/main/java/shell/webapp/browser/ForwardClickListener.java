/*
 * Moves the activity's WebView forward in history on click, and does nothing when there is no
 * WebView or no forward entry.
 */
package shell.webapp.browser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    ForwardClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        if ((browserActivity.webView != null) && (browserActivity.webView.canGoForward())) {
            browserActivity.webView.goForward();
        }
    }
}
