package shell.webapp.browser;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener
{
    final OtherAppDownloadPrompt outer;

    DismissClickListener2(OtherAppDownloadPrompt openBrower2Dialog)
    {
        this.outer = openBrower2Dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
