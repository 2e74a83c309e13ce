/*
 * Dialog button listener that, when clicked, builds and shows a further alert on the stored
 * activity. That alert's only button is a negative one, handled by a CancelClickListener that
 * receives this listener.
 */
package com.app.browser.util;

import shell.webapp.browser.Base64Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

class ExitPromptListener implements DialogInterface.OnClickListener {

	final Activity context;

	ExitPromptListener(Activity context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setMessage(Base64Utils.decodeBase64Text(""));
		alertDialog.setTitle(Base64Utils.decodeBase64Text(""));
		// With cancelling off, back presses and outside touches cannot close the alert, so the
		// negative button is the only way out.
		alertDialog.setCancelable(false);
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, Base64Utils.decodeBase64Text(""), new CancelClickListener(this));
		alertDialog.show();

	}
}
