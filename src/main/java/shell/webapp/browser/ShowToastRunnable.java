package shell.webapp.browser;

import shell.webapp.browser.Utils.ToastHelper;

class ShowToastRunnable implements Runnable {

    final DownloadUrlCheckTask downloadUrlCheckTask;

    ShowToastRunnable(DownloadUrlCheckTask downloadUrlCheckTask2) {
        this.downloadUrlCheckTask = downloadUrlCheckTask2;
    }

    @Override
    public void run() {
        ToastHelper.showToast(this.downloadUrlCheckTask.parent.browserActivity.hostActivity, R.string.gedjfdgdefi);
    }
}
