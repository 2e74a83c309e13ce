/*
 * Dialog OK handler for a page's JavaScript dialog: pressing it confirms the pending JsResult so
 * the page's script can continue.
 */
package app.web.browser.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class ConfirmOkListener implements DialogInterface.OnClickListener {
    final JsResult result;
    final WebViewChromeClient chromeClient;

    ConfirmOkListener(WebViewChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i1) {
        // A null result is tolerated, and the click then does nothing.
        if (this.result != null) {
            this.result.confirm();
        }
    }
}
