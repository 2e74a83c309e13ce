/*
 * Handles the confirm button of a registration dialog. The code entered is checked against a
 * fingerprint built from the machine code and a key. An optional expiry date may be appended after
 * the sixth character, and an expiry date that is not in the future rejects the code.
 */
package com.app.browser.util;

import shell.webapp.browser.Base64Utils;
import dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec.ApkInstaller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

class RegistrationClickListener implements DialogInterface.OnClickListener {
    final EditText tvRegistCode;
    final Activity context;
    final EditText tvMachineCode;
    final String keyCode;
    RegistrationClickListener (EditText tvRegistCode, Activity context, EditText tvMachineCode, String keyCode) {
        this.tvRegistCode = tvRegistCode;
        this.context = context;
        this.tvMachineCode = tvMachineCode;
        this.keyCode = keyCode;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // All user-visible strings come from decoded constants. datestr is the message shown both
        // for an expired code and for a key mismatch.
        String customerCode = tvRegistCode.getText().toString().trim();
        String datestr = Base64Utils.decodeBase64Text("");
        String tips0 = Base64Utils.decodeBase64Text("");
        String tips = Base64Utils.decodeBase64Text("");
        String successTips;
        // 注册码超过6位时，其余部分为到期日期
        if(customerCode.length() > 6)
        {
            String strdate = customerCode.substring(6);
            customerCode = customerCode.substring(0, 6);
            Date mdate = RegistrationUtils.getFinalDate(strdate);
            Date tDate = new Date();
            int status = mdate.compareTo(tDate);
            // compareTo is 0 or less when the expiry is at or before the current instant. The
            // dialog then shows and the method returns before any setting is saved.
            if(status <= 0)
            {
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setMessage(datestr);
                alertDialog.setTitle(tips);
                alertDialog.setCancelable(false);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, tips0, new ExitClickListener(this));
                alertDialog.show();
                return;
            }
            // The expiry is saved before the key check below, so it stays stored even when the key
            // then fails to match.
            ConfigStore.SetConfig(context, Base64Utils.decodeBase64Text(""), mdate.toString());
            successTips = Base64Utils.decodeBase64Text("")   + (new SimpleDateFormat(Base64Utils.decodeBase64Text("")).format(mdate)) + Base64Utils.decodeBase64Text("");
        }else
        {
            successTips = Base64Utils.decodeBase64Text("");
        }
        String machineCode = tvMachineCode.getText().toString();
        String keyContent = RegistrationUtils.getFingerPrint(machineCode, keyCode);
        // Exact, case-sensitive match against the fingerprint. Any input longer than six
        // characters is compared using only its first six.
        if(keyContent.equals(customerCode))
        {
            // On a match, a flag value and the device's unique ID are saved under decoded setting
            // names. A non-cancelable dialog then hands control to SuccessDialogListener.
            ConfigStore.SetConfig(context, Base64Utils.decodeBase64Text(""), Base64Utils.decodeBase64Text(""));
            ConfigStore.SetConfig(context, Base64Utils.decodeBase64Text(""), ApkInstaller.getUniqueId(context));
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setMessage(successTips);
            alertDialog.setTitle(tips);
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, tips0, new SuccessDialogListener(this));
            alertDialog.show();
        } else {
            // On a mismatch, the same non-cancelable dialog as for an expired code is shown, with
            // ExitClickListener as its only button.
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setMessage(datestr);
            alertDialog.setTitle(tips);
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, tips0, new ExitClickListener(this));
            alertDialog.show();
        }
    }
}
