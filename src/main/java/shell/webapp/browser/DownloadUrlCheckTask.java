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
        if (! browserDownloadListener.browserActivity.isDownloadUrl(
                browserDownloadListener.browserActivity.hostActivity, url)) {
            browserDownloadListener.browserActivity.uiHandler.post(new ShowToastRunnable(this));
        }
    }
}
