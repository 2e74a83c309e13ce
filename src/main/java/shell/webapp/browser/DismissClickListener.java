package shell.webapp.browser;

import android.view.View;

/**
 * 关闭面板
 */
class DismissClickListener implements View.OnClickListener {
    final PopupDialog popup;

    DismissClickListener(PopupDialog popupDialog) {
        this.popup = popupDialog;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
