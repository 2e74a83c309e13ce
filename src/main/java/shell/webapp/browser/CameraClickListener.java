/*
 * Handles a camera button click. On Android 6.0 or later it first requests a runtime permission if
 * that permission is missing. It then either shows a confirmation dialog when ads are enabled or
 * opens the camera straight away.
 */
package shell.webapp.browser;

import com.app.browser.util.PermissionRequester;

import android.os.Build;
import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final BrowserActivity browserActivity;

    CameraClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        final String[] permissions = {Base64Utils.decodeBase64Text("")};
        // The request does not block, so the code below runs whether or not the permission is
        // granted; request code 100 identifies the result when it comes back to the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionRequester.isHasPermisssions(this.browserActivity, permissions)) {
            PermissionRequester.requestPermisssions(this.browserActivity, permissions, 100);
        }
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            // In this branch the camera is not opened here: the positive button hands control to
            // CameraPermissionClickListener, and the negative button gets its own listener.
            new MessageDialog(this.browserActivity).setTitleEx(this.browserActivity.hostActivity.getString(R.string.ibacbbjfebt)).setMessageEx(this.browserActivity.getString(R.string.gdfaehgdede)).setPositiveButton(this.browserActivity.hostActivity.getString(R.string.acbdbbfjeio), new CameraPermissionClickListener(this)).setNegativeButton(this.browserActivity.hostActivity.getString(R.string.acffchegefm), new EmptyClickListener(this)).show();
        } else {
            this.browserActivity.openCamera();
        }
    }
}
