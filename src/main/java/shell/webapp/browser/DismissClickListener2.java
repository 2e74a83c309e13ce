/*
 * Button handler for a DownloadPromptRunnable's prompt that only closes the dialog and starts no
 * download.
 */
package shell.webapp.browser;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener
{
    final DownloadPromptRunnable outer;

    DismissClickListener2(DownloadPromptRunnable outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
