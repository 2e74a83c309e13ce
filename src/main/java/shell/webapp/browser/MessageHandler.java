/*
 * Handles BrowserActivity messages: code 0 loads a URL built from retryCount and then increments
 * the count, but only after a page has loaded. Code 1 runs init, and any other code is ignored.
 */
package shell.webapp.browser;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final BrowserActivity browserActivity;

    MessageHandler(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        String url;
        switch (msg.what) {
            case 0:
                if (!browserActivity.hasLoadedPage) {
                    return;
                }
                // Places the current retryCount between two fixed pieces of text, so each retry
                // loads a different URL.
                url = new StringBuilder(Base64Utils.decodeBase64Text("")).append(Integer.toString(browserActivity.retryCount)).append(Base64Utils.decodeBase64Text("")).toString();
                if (browserActivity.webView != null) {
                    browserActivity.webView.loadUrl(url);
                }
                // The count goes up even when webView is null and nothing was loaded.
                browserActivity.retryCount++;

                break;
            case 1:
                browserActivity.init();
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
