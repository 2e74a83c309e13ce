/*
 * Pauses every FileDownloader task and flips the button states, enabling add and disabling pause,
 * which is the reverse of what DownloadClickListener does.
 */
package shell.webapp.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    PauseDownloadClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        browserActivity.addButton.setEnabled(true);
        browserActivity.pauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
    }
}
