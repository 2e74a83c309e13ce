/*
 * Click handler for an AdDialog's confirm view. It dismisses the dialog first, then calls the
 * positive listener, if one is set, with index 0. Exceptions from either step are swallowed.
 */
package shell.webapp.browser;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
    final AdDialog dialog;

    ConfirmClickListener(AdDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            dialog.dismiss();
            if (dialog.positiveListener!= null)
                dialog.positiveListener.onClick(dialog, 0);
        }
        catch (Exception e)
        {

        }
    }
}
