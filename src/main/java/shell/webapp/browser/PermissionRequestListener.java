/*
 * Dialog button listener that dismisses the dialog and then requests
 * BrowserActivity.storagePermissions with PERMISSION_REQUEST_CODE, so the result reaches the
 * activity's permission callback under that code.
 */
package shell.webapp.browser;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    PermissionRequestListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(browserActivity, BrowserActivity.storagePermissions, BrowserActivity.PERMISSION_REQUEST_CODE);
    }

}
