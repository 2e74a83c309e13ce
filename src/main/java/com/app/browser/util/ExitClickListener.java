package com.app.browser.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final RegistrationClickListener registrationClickListener;

    ExitClickListener(RegistrationClickListener sRegisterListener) {
        this.registrationClickListener = sRegisterListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
