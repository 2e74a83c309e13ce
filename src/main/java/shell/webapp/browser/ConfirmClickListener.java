package shell.webapp.browser;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
    final ConfirmDialog dialog;

    ConfirmClickListener(ConfirmDialog dialog)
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
