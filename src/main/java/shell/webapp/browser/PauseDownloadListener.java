/*
 * Click handler that swaps the download buttons (add on, pause off), pauses every task in the
 * downloader, and hides the download view.
 */
package shell.webapp.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * 暂停全部下载并隐藏下载视图
 */
class PauseDownloadListener implements View.OnClickListener {
    final BrowserActivity browser;

    PauseDownloadListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.addButton.setEnabled(true);
        browser.pauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
        browser.downloadView.setVisibility(View.GONE);
    }
}
