package shell.webapp.browser;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
    final BrowserActivity activity;

    DismissClickListener(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
