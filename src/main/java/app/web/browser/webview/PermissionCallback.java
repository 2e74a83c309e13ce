/*
 * Receives a boolean decision for one web permission request: a grant passes every requested
 * resource through, and a refusal denies the request and shows a toast.
 */
package app.web.browser.webview;

import shell.webapp.browser.Base64Utils;
import com.app.browser.util.Callback;
import com.app.browser.util.ToastUtil;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionCallback implements Callback {
    final WebViewChromeClient chromeClient;
    final PermissionRequest request;

    PermissionCallback(WebViewChromeClient chromeClient, PermissionRequest request) {
        this.chromeClient = chromeClient;
        this.request = request;
    }

    @Override
    public void CallBack(Object arg) {
        // The argument must be a non-null Boolean; anything else makes the unboxing cast throw.
        boolean granted = (boolean) arg;
        if (granted) {
            // Grants exactly the resources the page asked for, with none added or dropped.
            request.grant(request.getResources());
        } else {
            request.deny();
            ToastUtil.showToast(chromeClient.webViewManager.context, Base64Utils.decodeBase64Text(""));
        }
    }
}
