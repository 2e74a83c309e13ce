/*
 * Denying geolocation only dismisses the dialog; no callback is invoked, so this handler sends the
 * page no answer.
 */
package app.web.browser.webview;

import android.content.DialogInterface;

class GeoDenyListener implements DialogInterface.OnClickListener {
    final WebViewChromeClient chromeClient;

    GeoDenyListener(WebViewChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i1) {
        dialogInterface.dismiss();
    }
}
