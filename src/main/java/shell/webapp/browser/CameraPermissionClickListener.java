/*
 * On the dialog button, first adds a random ad for the host activity. It then requests permissions
 * if a decoded permission is not held. openCamera is called whether or not that permission was
 * already granted.
 */
package shell.webapp.browser;

import com.app.browser.util.AdHelper;
import com.app.browser.util.PermissionRequester;

import android.content.DialogInterface;

class CameraPermissionClickListener implements DialogInterface.OnClickListener
{
    final CameraClickListener outer;

    CameraPermissionClickListener(CameraClickListener outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdHelper.addRandomAd(true,outer.browserActivity. hostActivity);
        if(!PermissionRequester.hasPermission(outer.browserActivity, Base64Utils.decodeBase64Text("")))
        {
            outer.browserActivity.requestPermissions();
        }

        outer.browserActivity.openCamera();
    }
}
