/*
 * Runnable that passes its stored string to the activity's webView.loadUrl, without checking
 * webView for null.
 */
package shell.webapp.browser;

class ReloadTask implements Runnable {
    final String js;
    final BrowserActivity browserActivity;

    ReloadTask(BrowserActivity browserActivity, String js) {
        this.browserActivity = browserActivity;
        this.js = js;
    }

    @Override
    public void run() {
        browserActivity.webView.loadUrl(js);
    }
}
