package app.web.browser.webview;

import shell.webapp.browser.Base64Utils;
import com.app.browser.util.Callback;
import com.app.browser.util.ToastUtil;

class PermissionCallback implements Callback {
    final WebViewChromeClient chromeClient;

    PermissionCallback(WebViewChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void CallBack(Object arg) {
        boolean granted = (boolean) arg;
        if (!granted)
            ToastUtil.showToast(chromeClient.webViewManager.context, Base64Utils.decodeBase64Text(""));
    }
}
