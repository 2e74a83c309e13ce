/*
 * Runnable that asks the activity whether url is a download URL. When it is not, it posts
 * ShowToastRunnable to the activity's uiHandler so the toast runs on that handler's thread.
 */
package shell.webapp.browser;

class DownloadUrlCheckTask implements Runnable {
    final String url;
    final BrowserDownloadListener browserDownloadListener;

    DownloadUrlCheckTask(BrowserDownloadListener browserDownloadListener, String url) {
        this.browserDownloadListener = browserDownloadListener;
        this.url = url;
    }

    @Override
    public void run() {
        if (! browserDownloadListener.activity.isDownloadUrl(
                browserDownloadListener.activity.hostActivity, url)) {
            browserDownloadListener.activity.uiHandler.post(new ShowToastRunnable(this));
        }
    }
}
