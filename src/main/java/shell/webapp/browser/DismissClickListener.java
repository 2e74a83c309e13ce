package shell.webapp.browser;

import android.content.DialogInterface;
import android.view.View;

/**
 * 关闭面板
 */
class DismissClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final AdDialog popup;
    final BrowserActivity activity;

    DismissClickListener(AdDialog popupDialog) {
        this.popup = popupDialog;
        this.activity = null;
    }

    DismissClickListener(BrowserActivity activity)
    {
        this.popup = null;
        this.activity = activity;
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
