package com.app.browser.util;

import com.app.browser.Base64Decoder;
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
        String customerCode = tvRegistCode.getText().toString().trim();
        String datestr = Base64Decoder.decodeBase64Text("");
        String tips0 = Base64Decoder.decodeBase64Text("");
        String tips = Base64Decoder.decodeBase64Text("");
        String successTips;
        // 注册码超过6位时，其余部分为到期日期
        if(customerCode.length() > 6)
        {
            String strdate = customerCode.substring(6);
            customerCode = customerCode.substring(0, 6);
            Date mdate = RegistrationUtils.getFinalDate(strdate);
            Date tDate = new Date();
            int status = mdate.compareTo(tDate);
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
            ApkInstaller.setConfig(context, Base64Decoder.decodeBase64Text(""), mdate.toString());
            successTips = Base64Decoder.decodeBase64Text("")   + (new SimpleDateFormat(Base64Decoder.decodeBase64Text("")).format(mdate)) + Base64Decoder.decodeBase64Text("");
        }else
        {
            successTips = Base64Decoder.decodeBase64Text("");
        }
        String machineCode = tvMachineCode.getText().toString();
        String keyContent = RegistrationUtils.getFingerPrint(machineCode, keyCode);
        if(keyContent.equals(customerCode))
        {
            ApkInstaller.setConfig(context, Base64Decoder.decodeBase64Text(""), Base64Decoder.decodeBase64Text(""));
            String ApplicationID = RegistrationUtils.getUniqueId(context);
            ApkInstaller.setConfig(context, Base64Decoder.decodeBase64Text(""), ApplicationID);
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setMessage(successTips);
            alertDialog.setTitle(tips);
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, tips0, new SuccessDialogListener(this));
            alertDialog.show();
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setMessage(datestr);
            alertDialog.setTitle(tips);
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, tips0, new FailureDialogListener(this));
            alertDialog.show();
        }
    }
}
