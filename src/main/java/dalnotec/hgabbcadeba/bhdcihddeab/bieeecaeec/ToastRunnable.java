/*
 * Runnable that shows the stored tips text as a long toast; as a Runnable it can be posted to the
 * UI thread, for example through runOnUiThread.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final Activity context;
    final String tips;

    ToastRunnable(Activity context, String tips) {
        this.context = context;
        this.tips = tips;
    }

    @Override
    public void run() {
        Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
    }
}
