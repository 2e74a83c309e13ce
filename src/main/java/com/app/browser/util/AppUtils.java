/*
 * Groups permission prompts, long-press image saving and bitmap helpers. givePermissionSimple
 * requests storage and location, plus the camera when asked, but only if any of them is missing.
 * saveBitmap installs a long-press listener that offers a save item on images and hands the image
 * URL to ImageSaveTask on the shared thread pool. getBitmap downloads an image, and
 * saveToSystemGallery writes a bitmap as PNG, registers it with the media store and shows its path
 * on the main thread.
 */
package com.app.browser.util;

import shell.webapp.browser.AppConfig;
import shell.webapp.browser.R;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /** 申请应用用到的危险权限, withCamera 时一并申请相机 */
    public static void givePermissionSimple(Activity activity, boolean withCamera) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (withCamera) {
            permissions.add(Manifest.permission.CAMERA);
        }
        String[] wanted = permissions.toArray(new String[0]);
        // A single check covers the whole array: if any one permission is missing, every one is
        // requested again, including those already granted.
        if (!PermissionRequester.isHasPermisssions(activity, wanted)) {
            PermissionRequester.requestPermisssions(activity, wanted, PermissionRequester.REQUEST_CODE);
        }
    }

    public static void givePermission(Activity activity) {
        // Same as givePermissionSimple with the camera included.
        givePermissionSimple(activity, true);
    }

    /** 长按网页图片时提供保存 */
    public static void saveBitmap(final Activity activity, final WebView webView) {
        // With saving turned off, no listener is installed, so a long press keeps the web view's
        // default behaviour.
        if (!AppConfig.replaceflag_IS_SAVEPIC) {
            return;
        }
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                // Only plain images and linked images offer saving.
                if (result == null || (result.getType() != WebView.HitTestResult.IMAGE_TYPE
                        && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    // For any other target, returning true consumes the long press when copying is
                    // disabled, and returning false lets the default handling run when copying is
                    // allowed.
                    return !AppConfig.replaceflag_IS_CAN_COPY;
                }
                final String imgUrl = result.getExtra();
                new AlertDialog.Builder(activity)
                        .setItems(new String[]{activity.getString(R.string.save_image)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The download runs off the main thread on the shared pool; which
                                // is the index of the tapped item, always 0 in this one-item list.
                                ThreadPoolProvider.getThreadProxyPool().execute(new ImageSaveTask(imgUrl, activity, which));
                            }
                        }).show();
                // Consuming the press stops the default long-press handling from also running.
                return true;
            }
        });
    }

    public static Bitmap Base64ToBitmap(String base64) {
        // Expects raw base64 with no data-URL prefix: Base64.decode throws
        // IllegalArgumentException on bad input, and decodeByteArray returns null for bytes it
        // cannot decode as an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap getBitmap(Context context, String url) {
        // Every failure, such as a bad URL or a network error, yields null instead of throwing.
        // This is blocking network I/O, which Android rejects on the main thread.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                // The disconnect runs after the stream has closed, whether decoding succeeded or
                // threw.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** 图片存为文件, 加入媒体库并提示保存位置 */
    public static void saveToSystemGallery(final Context context, Bitmap bitmap, int which) {
        // A null bitmap, for example from a failed getBitmap, is ignored without any message.
        if (bitmap == null) {
            return;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Millisecond timestamp names keep successive saves from overwriting each other, unless
        // two saves land in the same millisecond.
        final File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // A failed write returns before the media-store update and the toast, so the user sees
            // no message.
            return;
        }
        StorageUtils.addToMediaStore(context, file);
        // The toast is posted to the main thread so that this method can be called from a worker
        // thread.
        UiUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(context, file.getAbsolutePath());
            }
        });
    }
}
