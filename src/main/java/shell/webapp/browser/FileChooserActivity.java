/*
 * Activity that hosts a web view whose chrome client is given this activity, and sends files
 * picked in a system chooser back through whichever path callbacks are set. openFileChooseProcess
 * starts a chooser for any file type with request code 0. onActivityResult answers RESULT_OK with
 * the returned data URI, wrapped in a one-item array for the array callback, and RESULT_CANCELED
 * with null. Each callback is cleared once answered, so a callback that is set gets at most one
 * value.
 */
package shell.webapp.browser;

import app.web.browser.webview.BrowserWebView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * 文件选择器
 */
public class FileChooserActivity extends Activity {

    //选择文件的路径回调(单个)
    ValueCallback<Uri>  mFilePathCallback;

    //选择文件的路径回调(数组)
    ValueCallback<Uri[]>  mFilePathCallbackArray;

    private BrowserWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_chooser);
        mWebView = findViewById(R.id.web_filechooser);
        mWebView.setWebChromeClient(new FileChooserChromeClient(this));
        mWebView.loadUrl(Base64Utils.decodeBase64Text(""));
    }


    /**
     * 跳转到intent系统对应的文件管理将相应的文件选择出来
     */
    final void openFileChooseProcess(){
        // Action, category and chooser title all come from decoded strings.
        Intent takeoutIntent = new Intent(Base64Utils.decodeBase64Text(""));
        takeoutIntent.addCategory(Base64Utils.decodeBase64Text(""));
        takeoutIntent.setType("*/*");
        startActivityForResult(Intent.createChooser(takeoutIntent, Base64Utils.decodeBase64Text("")), 0);
    }

    /**
     * 返回的文件的值通过onActivityResult返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // On success only request code 0 is handled; other codes leave the callbacks set.
            if ( requestCode == 0) {
                if(mFilePathCallback != null){
                    // A null data intent gives a null URI, which is still passed to the callback.
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    mFilePathCallback.onReceiveValue(result);
                    mFilePathCallback = null;
                }

                if(mFilePathCallbackArray != null){
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    // Even with a null URI the array callback gets a one-element array holding
                    // null, not null itself.
                    mFilePathCallbackArray.onReceiveValue(new Uri[]{result});
                    mFilePathCallbackArray = null;
                }
            }
        }else if(resultCode == RESULT_CANCELED){
            if(mFilePathCallback != null){
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
            if(mFilePathCallbackArray != null){
                mFilePathCallbackArray.onReceiveValue(null);
                mFilePathCallbackArray = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The check covers the case where the web view was never assigned.
        if(mWebView != null){
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
