/*
 * Static helpers that report free and total bytes on internal and external storage, format byte
 * counts, and ask the media scanner to index a file. The external-storage queries return ERROR
 * instead of throwing. formatSize picks a GB, MB or KB scale and formats through format, which
 * chooses one of two decimal patterns.
 */
package com.app.browser.util;

import shell.webapp.browser.Base64Utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

@SuppressWarnings("unused")
public class StorageUtils {

    /**
     * Returned by the external-storage size methods when reading the volume throws.
     */
    static final int ERROR = -1;

    /**
     * 判断SD卡是否可用
     *
     * @return true : 可用<br>false : 不可用
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean externalMemoryAvailable() {
        // Availability means the reported storage state string equals one decoded constant.
        return android.os.Environment.getExternalStorageState().equals(
                Base64Utils.decodeBase64Text(""));
    }

    /**
     * 获取手机内部剩余存储空间
     *
     * @return 手机内部剩余存储空间，单位为Byte
     */
    @SuppressWarnings("deprecation")
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // These deprecated getters return int. Assigning them to long makes the product a 64-bit
        // multiply, so large volumes do not overflow.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 获取手机内部总的存储空间
     *
     * @return 手机内部总的存储空间，单位为Byte
     */
    @SuppressWarnings("deprecation")
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableExternalMemorySize() {
        long blockSize;
        int availableBlocks;
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        } catch (Exception e) {
            // Any failure, such as a missing or unreadable external volume, becomes -1 and not an
            // exception.
            return ERROR;
        }
        // blockSize is long, so the int block count is widened before multiplying.
        return availableBlocks * blockSize;
    }

    @SuppressWarnings("deprecation")
    public static long getTotalExternalMemorySize() {
        long blockSize;
        int totalBlocks;
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        } catch (Exception e) {
            return ERROR;
        }
        return totalBlocks * blockSize;
    }

    public static String formatSize(long size) {
        return formatSize(size, 1);
    }

    /**
     * format 1 selects the first decimal pattern, and any other value selects the second.
     */
    public static String formatSize(long size, int format) {

        try {
            // The thresholds are strict, so exactly 1024 bytes returns "1024" unscaled. 1536
            // becomes 1536 / 1024 = 1.5 and is then formatted. No unit suffix is appended, so
            // callers must know which scale applied.
            if (size > 1073741824) {//1024*1024*1024=1G
                return format(((double) size) / 1024d / 1024d / 1024d, format) + "";
            } else if (size > 1048576) {
                return format(((double) size) / 1024d / 1024d, format) + "";
            } else if (size > 1024) {
                return format(((double) size) / 1024, format) + "";
            } else {
                return size + "";
            }
        } catch (Exception e) {
            // Any formatting exception yields an empty string.
            return "";
        }
    }

    public static String format(double value, int format) {
        String pattern = (format == 1) ? Base64Utils.decodeBase64Text("") :
                Base64Utils.decodeBase64Text("");
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(value);
    }

    /**
     * 通知媒体库扫描图片文件, 使其出现在相册中
     */
    public static void addToMediaStore(Context context, File file) {
        // Null MIME types and a null callback let the scanner infer the type and give no
        // completion notice.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
