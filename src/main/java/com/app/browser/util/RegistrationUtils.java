/*
 * Gates the app behind a machine-code registration. show compares the device id from ApkInstaller
 * with a stored config value. Unless they match and the stored expiry has not passed, it shows a
 * dialog that cannot be cancelled, with the read-only machine code, a field for the registration
 * code, a confirm button handled by RegistrationClickListener and an exit button. getFingerPrint
 * derives a six-hex-digit code, getFinalDate parses a yyyyMMdd date, and isExpired compares a
 * stored date with now.
 */
package com.app.browser.util;

import shell.webapp.browser.Base64Utils;
import shell.webapp.browser.R;
import dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec.ApkInstaller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 机器码注册
 */
public class RegistrationUtils {

    /** 未注册或已到期时, 显示不可关闭的注册对话框 */
    public static void show(Activity activity, String tips, String secret) {
        String machineCode = ApkInstaller.getUniqueId(activity);
        // Both conditions must hold to skip the dialog, so a matching id with a past expiry still
        // shows it. A null stored value just fails the match.
        if (machineCode.equals(ConfigStore.GetConfig(activity, Base64Utils.decodeBase64Text(""))) && !isExpired(activity)) {
            return;
        }
        EditText tvMachineCode = new EditText(activity);
        tvMachineCode.setText(machineCode);
        // A null key listener stops typing, so the machine code cannot be edited.
        tvMachineCode.setKeyListener(null);
        EditText tvRegistCode = new EditText(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(tvMachineCode);
        layout.addView(tvRegistCode);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_title)
                .setMessage(tips)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, new RegistrationClickListener(tvRegistCode, activity, tvMachineCode, secret))
                .setNegativeButton(R.string.exit_app, new ExitPromptListener(activity))
                .create();
        // Together with setCancelable(false), this stops the back key and outside taps from
        // closing the dialog, so only the two buttons end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** 注册时保存的到期日期已过 */
    static boolean isExpired(Context context) {
        try {
            // Expects the layout of Date.toString() output: day name, month, day, time, zone and
            // year, in English.
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
                    .parse(ConfigStore.GetConfig(context, Base64Utils.decodeBase64Text(""))).before(new Date());
        } catch (Exception e) {
            // A missing or unparseable value counts as not expired, so only the id match then
            // decides.
            return false;
        }
    }

    /** 注册码中的到期日期(yyyyMMdd), 无法识别时视为已到期 */
    public static Date getFinalDate(String strdate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // Non-lenient parsing rejects impossible dates such as month 13 instead of rolling
            // them over into the next year.
            format.setLenient(false);
            return format.parse(strdate);
        } catch (Exception e) {
            // Date(0) is the epoch, which is earlier than any real expiry or current time.
            return new Date(0);
        }
    }

    /** 由机器码和密钥得到的6位注册码 */
    public static String getFingerPrint(String machineCode, String secret) {
        try {
            // MD5 is taken over the machine code followed by the secret, encoded as UTF-8; the
            // order matters, and swapping the two gives a different code.
            byte[] digest = MessageDigest.getInstance("MD5").digest((machineCode + secret).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Only the first 3 of the 16 digest bytes are used, each as two upper-case hex digits;
            // for example, the bytes 0x0A, 0xFF and 0x3C give 0AFF3C.
            for (int i = 0; i < 3; i++) {
                sb.append(String.format("%02X", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            // Java requires every platform to support MD5 and UTF-8, so this is not expected to
            // happen.
            throw new IllegalStateException(e);
        }
    }
}
