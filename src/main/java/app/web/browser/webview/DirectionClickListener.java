/*
 * Toggles the shared MainApplication.isPortrait flag on each click, asks the activity behind the
 * chrome client's manager for the matching fixed orientation, and updates the direction button's
 * text for the new state.
 */
package app.web.browser.webview;

import shell.webapp.browser.Base64Utils;
import shell.webapp.browser.MainApplication;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * 全屏视频时切换横竖屏
 */
class DirectionClickListener implements View.OnClickListener {
    final WebViewChromeClient chromeClient;

    DirectionClickListener(WebViewChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View view) {
        // The flag flips before the request, so the orientation and the button text both follow
        // the new value. The manager's context must be an Activity, or the cast throws
        // ClassCastException.
        MainApplication.isPortrait = !MainApplication.isPortrait;
        ((Activity) chromeClient.webViewManager.context).setRequestedOrientation(MainApplication.isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (MainApplication.isPortrait) {
            chromeClient.directionButton.setText(Base64Utils.decodeBase64Text(""));
        } else {
            chromeClient.directionButton.setText(Base64Utils.decodeBase64Text(""));
        }
    }
}
