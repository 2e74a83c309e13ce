/*
 * On click, starts a FileDownloader task for the stored url that reports progress through
 * DownloadSampleListener. It then disables the add button and enables the pause button.
 */
package shell.webapp.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class DownloadClickListener implements View.OnClickListener {
    final String url;
    final BrowserActivity browserActivity;

    DownloadClickListener(BrowserActivity browserActivity, String url) {
        this.browserActivity = browserActivity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Progress callbacks are capped at 300 per task, and speed is recalculated at most once
        // every 400 ms.
        FileDownloader.getImpl().create(url)
                .setPath(Base64Utils.decodeBase64Text(""), true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new DownloadSampleListener(this)).start();
        browserActivity.addButton.setEnabled(false);
        browserActivity.pauseButton.setEnabled(true);
    }
}
