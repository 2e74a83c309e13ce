package shell.webapp.browser;

import android.view.View;

class HideViewRunnable implements Runnable {

    final DownloadSampleListener downloadStateHolder;

    HideViewRunnable(DownloadSampleListener downloadStateHolder2) {
        this.downloadStateHolder = downloadStateHolder2;
    }

    @Override
    public void run() {
        this.downloadStateHolder.downloadClickListener.browserActivity.downloadView.setVisibility(View.GONE);
    }
}
