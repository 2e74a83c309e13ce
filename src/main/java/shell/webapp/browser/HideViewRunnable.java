package shell.webapp.browser;

import android.view.View;

class HideViewRunnable implements Runnable {

    final DownloadStateHolder downloadStateHolder;

    HideViewRunnable(DownloadStateHolder downloadStateHolder2) {
        this.downloadStateHolder = downloadStateHolder2;
    }

    @Override
    public void run() {
        this.downloadStateHolder.parent.browserActivity.downloadView.setVisibility(View.GONE);
    }
}
