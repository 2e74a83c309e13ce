/*
 * Key listener that lets the back key step back through the WebView's page history, and passes the
 * key on when the WebView has no earlier page.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import android.view.KeyEvent;
import com.tencent.smtt.sdk.WebView;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final WebView webView;

    BackKeyListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one press goes back one page; the matching ACTION_UP
        // fails this test and returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); // 可以回退网页
            return true;
        }
        return false; // 不拦截
    }
}
