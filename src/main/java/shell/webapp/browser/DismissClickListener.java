/*
 * Closes an ad popup when used as a view click handler, or the dialog it is handed when used as a
 * dialog button handler.
 */
package shell.webapp.browser;

import android.content.DialogInterface;
import android.view.View;

/**
 * 关闭面板
 */
class DismissClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final AdDialog popup;

    DismissClickListener(AdDialog popupDialog) {
        this.popup = popupDialog;
    }

    /**
     * The activity argument is not kept and popup stays null; the dialog callback does not read
     * popup.
     */
    DismissClickListener(BrowserActivity activity)
    {
        this.popup = null;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
