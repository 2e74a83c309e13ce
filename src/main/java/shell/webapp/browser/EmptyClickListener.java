/*
 * Gives a CameraClickListener's dialog a button listener that takes no action of its own when
 * clicked.
 */
package shell.webapp.browser;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener
{
    final CameraClickListener outer;

    EmptyClickListener(CameraClickListener outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
