/*
 * Receives a Boolean through the Callback interface and, only when it is false, shows a toast on
 * the activity with a decoded text.
 */
package shell.webapp.browser;

import com.app.browser.util.ToastUtil;
import com.app.browser.util.Callback;

class BrowserCallback implements Callback
{
    final BrowserActivity activity;

    BrowserCallback(BrowserActivity browserActivity)
    {
        this.activity = browserActivity;
    }

    @Override
    public void CallBack(Object arg) {
        boolean already =(boolean) arg;
        if (!already)
            ToastUtil.showToast(activity, Base64Utils.decodeBase64Text(""));
    }
}
