/*
 * Dismisses the dialog on click; the runnable passed in is only kept in a field.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import android.content.DialogInterface;

class MediaStoreNegativeListener implements DialogInterface.OnClickListener {
    final MediaStoreRunnable runnable;

    MediaStoreNegativeListener(MediaStoreRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
