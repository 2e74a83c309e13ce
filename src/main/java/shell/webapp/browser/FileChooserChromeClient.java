/*
 * Chrome client for the Tencent X5 WebView that sends file upload requests to FileChooserActivity.
 * The openFileChooser variants store a single-Uri callback in mFilePathCallback, and
 * onShowFileChooser stores a Uri-array callback in mFilePathCallbackArray. Every path then calls
 * openFileChooseProcess, and the accept type and capture arguments are ignored.
 */
package shell.webapp.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FileChooserChromeClient extends WebChromeClient {
    final FileChooserActivity fileChooserActivity;

    FileChooserChromeClient(FileChooserActivity fileChooserActivity) {
        this.fileChooserActivity = fileChooserActivity;
    }

    public void openFileChooser(ValueCallback<Uri> jshf_uploadFile, String acceptType) {
        fileChooserActivity.mFilePathCallback = jshf_uploadFile;
        fileChooserActivity.openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> jshf_uploadFile) {
        fileChooserActivity.mFilePathCallback = jshf_uploadFile;
        fileChooserActivity.openFileChooseProcess();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> jshf_uploadFile, String acceptType, String capture) {
        fileChooserActivity.mFilePathCallback = jshf_uploadFile;
        fileChooserActivity.openFileChooseProcess();
    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        fileChooserActivity.mFilePathCallbackArray = filePathCallback;
        fileChooserActivity.openFileChooseProcess();
        // Returning true tells the WebView the request is being handled, so the stored callback
        // has to be invoked later.
        return true;
    }

}
