/*
 * Hides the laws frame on BrowserActivity, saves one config entry through ConfigStore, and then
 * calls jump and givePermissionEx in that order when the view is clicked.
 */
package shell.webapp.browser;

import com.app.browser.util.ConfigStore;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    AcceptClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        browserActivity.lawsFrame.setVisibility(View.GONE);
        ConfigStore.SetConfig(browserActivity, Base64Utils.decodeBase64Text(""), Base64Utils.decodeBase64Text(""));
        browserActivity.jump();
        browserActivity.givePermissionEx();
    }
}
