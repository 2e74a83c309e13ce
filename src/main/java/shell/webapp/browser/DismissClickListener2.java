package shell.webapp.browser;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener
{
    final DownloadPromptRunnable outer;

    DismissClickListener2(DownloadPromptRunnable openBrower2Dialog)
    {
        this.outer = openBrower2Dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
