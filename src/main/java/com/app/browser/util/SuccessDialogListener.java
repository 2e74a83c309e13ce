/*
 * Dismisses the dialog when any of its buttons is clicked; the listener passed to the constructor
 * is only kept in a field.
 */
package com.app.browser.util;

import android.content.DialogInterface;

class SuccessDialogListener implements DialogInterface.OnClickListener {
    final RegistrationClickListener registrationClickListener;

    SuccessDialogListener(RegistrationClickListener registrationClickListener) {
        this.registrationClickListener = registrationClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
