package shell.webapp.browser;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener
{
    final CameraClickListener outer;

    EmptyClickListener(CameraClickListener mainActivity)
    {
        this.outer = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
