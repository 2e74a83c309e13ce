/*
 * Hides the browser activity's download view with GONE, reaching it through the download listener
 * chain; as a Runnable it can be posted to run later or on the UI thread.
 */
package shell.webapp.browser;

import android.view.View;

class HideViewRunnable implements Runnable {

    final DownloadSampleListener downloadSampleListener;

    HideViewRunnable(DownloadSampleListener downloadSampleListener) {
        this.downloadSampleListener = downloadSampleListener;
    }

    @Override
    public void run() {
        this.downloadSampleListener.downloadClickListener.browserActivity.downloadView.setVisibility(View.GONE);
    }
}
