/*
 * Button handler for a DownloadPromptRunnable's prompt. It starts a download of the runnable's
 * addressForOtherApp with its context, then closes the dialog.
 */
package shell.webapp.browser;

import com.app.browser.util.DownloadUtil;

import android.content.DialogInterface;

class DownloadClickListener2 implements DialogInterface.OnClickListener
{
    final DownloadPromptRunnable outer;

    DownloadClickListener2(DownloadPromptRunnable outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        DownloadUtil.startDownload(outer.addressForOtherApp, outer.context);
        dialog.dismiss();
    }
}
