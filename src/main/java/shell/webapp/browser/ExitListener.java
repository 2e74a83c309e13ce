/*
 * Click handler that hands exiting over to the browser's exit method.
 */
package shell.webapp.browser;

import android.view.View;

/**
 * 退出
 */
class ExitListener implements View.OnClickListener {
    final BrowserActivity browser;

    ExitListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.exit();
    }
}
