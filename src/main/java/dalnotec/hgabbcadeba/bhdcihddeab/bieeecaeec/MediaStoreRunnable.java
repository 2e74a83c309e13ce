/*
 * Adds a saved file to the media store, then shows a dialog whose message contains the file's
 * path. The dialog has a negative and a positive button, and both listeners are given this
 * Runnable.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import shell.webapp.browser.R;
import com.app.browser.util.StorageUtils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

class MediaStoreRunnable implements Runnable {
    final Context context;
    final File tempFile;

    MediaStoreRunnable(Context context, File tempFile) {
        this.context = context;
        this.tempFile = tempFile;
    }

    @Override
    public void run() {

        // The file is added before the dialog is built, so the dialog always reports a file that
        // is already added.
        StorageUtils.addToMediaStore(context, tempFile);

        // AlertDialog needs a context that can show windows, such as an Activity, and must be
        // built on the UI thread; String.format uses the File's toString, which is its path.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.ibacbbjfebt).setMessage(String.format(context.getString(R.string.bgccefbeegt), tempFile)).setNegativeButton(R.string.acffchegefm, new MediaStoreNegativeListener(this)).setPositiveButton(R.string.acbdbbfjeio, new MediaStorePositiveListener(this)).create();
        // With cancel turned off, neither the back key nor an outside tap closes the dialog, so
        // the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
