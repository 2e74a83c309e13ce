package shell.webapp.browser;

import shell.webapp.browser.Utils.ToastUtil;
import shell.webapp.browser.Utils.Callback;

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
            ToastUtil.showToast(activity, StringDecoder.decodeBase64Text(""));
    }
}
