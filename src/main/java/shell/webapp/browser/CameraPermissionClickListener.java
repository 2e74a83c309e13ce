package shell.webapp.browser;

import shell.webapp.browser.Utils.AdHelper;
import shell.webapp.browser.Utils.PermissionRequester;

import android.content.DialogInterface;

class CameraPermissionClickListener implements DialogInterface.OnClickListener
{
    final CameraPromptHandler outer;

    CameraPermissionClickListener(CameraPromptHandler mainActivity)
    {
        this.outer = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdHelper.addRandomAd(true,outer.activity. hostActivity);
        if(!PermissionRequester.hasPermission(outer.activity, StringDecoder.decodeBase64Text("")))
        {
            outer.activity.requestPermissions();
        }

        outer.activity.openCamera();
    }
}
