/*
 * Shows a fixed string resource as a toast on the host activity, reached through the download
 * check task's listener; as a Runnable, a background task can hand it to the UI thread.
 */
package shell.webapp.browser;

import com.app.browser.util.ToastUtil;

class ShowToastRunnable implements Runnable {

    final DownloadUrlCheckTask downloadUrlCheckTask;

    ShowToastRunnable(DownloadUrlCheckTask downloadUrlCheckTask) {
        this.downloadUrlCheckTask = downloadUrlCheckTask;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.downloadUrlCheckTask.browserDownloadListener.activity.hostActivity, R.string.gedjfdgdefi);
    }
}
