/*
 * Click listener that shows a fixed string resource as a toast through DownloadUtil.showToast,
 * using the activity as the context.
 */
package shell.webapp.browser;

import com.app.browser.util.DownloadUtil;

import android.view.View;

class ToastClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    ToastClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        DownloadUtil.showToast(browserActivity, browserActivity.getString(R.string.bidibeafeah));
    }
}
