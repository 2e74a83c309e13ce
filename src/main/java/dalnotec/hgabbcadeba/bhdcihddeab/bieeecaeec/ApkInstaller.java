/*
 * Static helpers shared across the app: launching the system installer for an APK through a
 * FileProvider URI, a device id built as an MD5 hex string, and dp-to-pixel conversion. It also
 * holds the preference keys, the FileProvider authority suffix, and the app-wide debuggable and
 * imageLoadMode flags that other classes read and set.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;

/**
 * APK安装、机器码等工具
 */
public class ApkInstaller {

    public static final String KEY_TEXT_SIZE = "text_size";
    public static final String KEY_NO_HISTORY = "no_history";
    // FileProvider 的 authority = 包名 + 此后缀
    static final String AUTHORITY_SUFFIX = ".fileprovider";

    /**
     * Mutable static flag shared by the whole process; its value is whatever was last assigned.
     */
    public static boolean debuggable = false;
    // 0: 总是加载图片, 1: 仅WiFi下加载, 其他: 不加载
    public static int imageLoadMode = 0;

    /**
     * 打开安装界面安装APK
     */
    public static void installApk(Context context, File file) {
        // The authority must match a FileProvider declared as package name plus the suffix;
        // getUriForFile throws IllegalArgumentException for a file outside its configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK allows starting from a
        // context that is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 机器码: ANDROID_ID 与设备信息的 MD5
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID joins the text as "null".
        String id = androidId + Build.BRAND + Build.MODEL + Build.MANUFACTURER + Build.DEVICE;
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(id.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff keeps negative bytes from being sign-extended, so each of the
                // 16 bytes gives two hex digits, 32 in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If hashing fails, the raw joined text is returned without hashing.
            return id;
        }
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 +
        // 0.5 = 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
