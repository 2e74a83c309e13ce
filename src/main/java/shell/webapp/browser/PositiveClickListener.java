/*
 * Calls MessageDialog's positive listener with button index 0 when one is set, then dismisses the
 * dialog. Any exception is swallowed, so a listener that throws leaves the dialog open.
 */
package shell.webapp.browser;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final MessageDialog messageDialog;

    PositiveClickListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (messageDialog.positiveListener != null) {
                messageDialog.positiveListener.onClick(messageDialog, 0);
            }
            messageDialog.dismiss();
        } catch (Exception e) {

        }
    }
}
