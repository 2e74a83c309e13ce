/*
 * Clears the clipboard through the browser activity, then reposts itself on the same handler, so
 * once started it repeats every 2000 ms until it is removed from that handler.
 */
package shell.webapp.browser;

import android.os.Handler;

class ClipboardClearRunnable implements Runnable {

    final BrowserActivity browserActivity;
    final Handler handler;

    ClipboardClearRunnable(BrowserActivity browserActivity, Handler handler) {
        this.browserActivity = browserActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.browserActivity.clearClipboard();
        this.handler.postDelayed(this, 2000L);
    }
}
