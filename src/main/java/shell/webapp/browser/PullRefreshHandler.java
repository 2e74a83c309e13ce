/*
 * Pull-to-refresh handler that allows a pull only when the content cannot scroll further up. A
 * refresh either loads homeUrl or reloads the current page, and RefreshCompleteRunnable is posted
 * one second later to end the refresh animation.
 */
package shell.webapp.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class PullRefreshHandler extends PtrDefaultHandler {
    final BrowserActivity browserActivity;
    final PtrClassicFrameLayout refreshLayout;

    PullRefreshHandler(BrowserActivity browserActivity, PtrClassicFrameLayout refreshLayout) {
        this.browserActivity = browserActivity;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (browserActivity.webView != null) {
            String jsh_f = browserActivity.webView.getUrl();
            // A null URL, or one ending in a fixed suffix, sends the WebView to homeUrl instead of
            // reloading the current page.
            if (jsh_f == null || jsh_f.endsWith(Base64Utils.decodeBase64Text(""))) {
                browserActivity.webView.loadUrl(browserActivity.homeUrl);
            } else {
                browserActivity.webView.reload();
            }
        }
        frame.postDelayed(new RefreshCompleteRunnable(this), 1000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Direction -1 checks upward scrolling; a false result means the content is already at its
        // top.
        return !content.canScrollVertically(-1);

    }
}
