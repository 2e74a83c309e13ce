/*
 * Receives FileDownloader callbacks for a task started by DownloadClickListener and reaches the
 * activity through that listener's browserActivity. progress writes the file name, sizes,
 * percentage and speed into downloadInfoText. completed hides a view on the UI thread, passes the
 * downloaded file to ApkInstaller, and shows a toast with the file path. The remaining callbacks
 * only call the base class.
 */
package shell.webapp.browser;

import dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec.ApkInstaller;
import com.app.browser.util.ToastUtil;
import com.app.browser.util.StorageUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import java.io.File;
import java.text.DecimalFormat;

class DownloadSampleListener extends FileDownloadSampleListener {
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        String progressText = null;
        int _progress = -1;
        String size = StorageUtils.formatSize(soFarBytes) + "/" + StorageUtils.formatSize(totalBytes);
        // A total of zero or less means the size is unknown, so a fixed text is shown instead of a
        // percentage and no division by zero happens.
        if (totalBytes > 0) {
            // The 100L turns the product into a long so large byte counts do not overflow int; for
            // example, 150 of 600 bytes gives 25.
            _progress = (int) (soFarBytes * 100L / totalBytes);
            progressText = new DecimalFormat(Base64Utils.decodeBase64Text("")).format(_progress) + "%";
        } else {
            progressText = Base64Utils.decodeBase64Text("");
        }
        // getSpeed reports kilobytes per second, so it is multiplied by 1024 to get bytes before
        // formatting.
        downloadClickListener.browserActivity.downloadInfoText.setText(task.getFilename() + "\n" + String.format(downloadClickListener.browserActivity.getString(R.string.cadjeaeheen), size, progressText, StorageUtils.formatSize(task.getSpeed() * 1024)));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);
        // Posting through runOnUiThread makes the view change happen on the main thread, whichever
        // thread delivers this callback.
        downloadClickListener.browserActivity.runOnUiThread(new HideViewRunnable(this));
        ApkInstaller.installApk(downloadClickListener.browserActivity.hostActivity, new File(task.getTargetFilePath()));
        ToastUtil.showLongToast(downloadClickListener.browserActivity, String.format(downloadClickListener.browserActivity.getString(R.string.fdgfaddeeab), task.getTargetFilePath()));

    }

    @Override
    protected void warn(BaseDownloadTask task) {
        super.warn(task);
    }

    /**
     * Link to the originating click listener, and through it to the activity.
     */
    final DownloadClickListener downloadClickListener;

    DownloadSampleListener(DownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }
}
