/*
 * Click handler for a message dialog's button. It calls the dialog's negative listener, if one is
 * set, with 0 as the which value, then dismisses the dialog and swallows any exception.
 */
package shell.webapp.browser;

import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    final MessageDialog messageDialog;

    DialogButtonClickListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.messageDialog.negativeListener != null) {
                this.messageDialog.negativeListener.onClick(this.messageDialog, 0);
            }
            // Skipped if the negative listener throws, because one catch covers both steps.
            this.messageDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
