/*
 * Touch listener that returns false for every event, so it never consumes a touch and the view's
 * own handling continues.
 */
package shell.webapp.browser;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
    final BrowserActivity browserActivity;

    PassThroughTouchListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
