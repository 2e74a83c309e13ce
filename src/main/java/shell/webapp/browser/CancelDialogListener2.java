/*
 * Dialog button listener that cancels the dialog it belongs to, whichever button was pressed.
 */
package shell.webapp.browser;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
