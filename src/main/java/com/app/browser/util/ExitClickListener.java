/*
 * Dialog button listener that ends the whole process with exit status zero on any click, whatever
 * button index it is given.
 */
package com.app.browser.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final RegistrationClickListener registrationClickListener;

    ExitClickListener(RegistrationClickListener registrationClickListener) {
        this.registrationClickListener = registrationClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
