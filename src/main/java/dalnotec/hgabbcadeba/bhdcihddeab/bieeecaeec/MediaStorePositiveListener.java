/*
 * Opens the image saved by a MediaStoreRunnable in any app that can view images.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.FileProvider;

/**
 * 用图片查看器打开保存的图片
 */
class MediaStorePositiveListener implements DialogInterface.OnClickListener {
    final MediaStoreRunnable runnable;

    MediaStorePositiveListener(MediaStoreRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uses the same authority as ApkInstaller, so tempFile must lie under that FileProvider's
        // configured paths.
        intent.setDataAndType(FileProvider.getUriForFile(runnable.context, runnable.context.getPackageName() + ApkInstaller.AUTHORITY_SUFFIX, runnable.tempFile), "image/*");
        // The read grant lets the viewer open the content URI; NEW_TASK allows starting from a
        // non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        runnable.context.startActivity(intent);
    }
}
