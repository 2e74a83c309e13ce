package shell.webapp.browser;

import shell.webapp.browser.Utils.DownloadUtil;

import android.content.DialogInterface;

class DownloadClickListener2 implements DialogInterface.OnClickListener
{
    final OtherAppDownloadPrompt outer;

    DownloadClickListener2(OtherAppDownloadPrompt openBrower2Dialog)
    {
        this.outer = openBrower2Dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        DownloadUtil.startDownload(outer.addressForOtherApp, outer.context);
        dialog.dismiss();
    }
}
