package shell.webapp.browser;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener
{
    final CameraPromptHandler outer;

    EmptyClickListener(CameraPromptHandler mainActivity)
    {
        this.outer = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
