/*
 * Runnable that decodes a base64 payload, optionally prefixed as a data URL, writes the bytes into
 * the app's external downloads folder under the given name, and then shows the saved path.
 */
package app.web.browser.webview;

import com.app.browser.util.ToastUtil;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把base64数据解码后写入下载目录
 */
class SaveBase64FileTask implements Runnable {
    final Context context;
    final String fileName;
    final String base64;

    SaveBase64FileTask(Context context, String fileName, String base64) {
        this.context = context;
        this.fileName = fileName;
        this.base64 = base64;
    }

    @Override
    public void run() {
        // Without a comma, indexOf gives -1, so substring(0) decodes the whole string; with
        // "data:image/png;base64,AAAA" only "AAAA" is decoded. Decode errors land in the catch.
        try {
            // 去掉 data:...;base64, 前缀
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
            // Empty decoded data is forced into the catch, so no empty file is written.
            if (bytes.length == 0) {
                throw new IllegalArgumentException();
            }
            // getExternalFilesDir returns null when storage is unavailable; the resulting
            // exception is swallowed by the catch, like every other failure here.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            // An existing file with the same name is overwritten.
            File file = new File(dir, fileName);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            ToastUtil.showToast(context, file.getAbsolutePath());
        } catch (Exception e) {
            // 不是 base64 数据: 不写文件
        }
    }
}
