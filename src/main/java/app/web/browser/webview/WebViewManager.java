/*
 * Connects a BrowserWebView to the app. The constructor creates the chrome and page clients,
 * configures settings (JavaScript bridge, network image blocking, text zoom) and attaches both
 * clients. The manager then holds the state those clients share: context, progress bar and its
 * animator, current progress and title, the full-screen video view and callback, and a cached
 * video loading view. Progress runs in two steps: refreshProgress animates the bar to 95, and the
 * chrome client finishes it to 100 as the page loads. It also forwards pause and resume to the web
 * view and records each URL passed to loadUrl.
 */
package app.web.browser.webview;

import shell.webapp.browser.R;
import shell.webapp.browser.Base64Utils;
import dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec.ApkInstaller;
import com.app.browser.util.PrefsUtil;
import app.web.browser.common.AppGlobals;
import com.app.browser.util.NetworkUtils;
import com.app.browser.util.CustomWebView;
import app.web.browser.model.ForbidRule;
import shell.webapp.browser.BrowserActivity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WebViewManager {
    public BrowserActivity webViewPage;
    public BrowserWebView mWebView;
    PageCallback callback;
    ProgressBar progressBar;
    /**
     * Simulated bar value from 0 to 100; refreshProgress resets it and onProgressChanged compares
     * it with 95.
     */
    public int mCurProgress = 0;
    View videoProgressView;
    /**
     * Set by showVideoFullScreen and cleared by onHideCustomView; inCustomView() reads it.
     */
    View xCustomView;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    View myNormalView;
    private List<String> mForbitList;
    private List<ForbidRule> mForbitRules;

    private WebSettings settings;
    private int top_search_height;
    private com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile;

    public WebChromeClient mWebChromeClient;
    public WebViewClient mWebViewClient;

    // uploadFile settings
    private ValueCallback<Uri[]> mFilePathCallback;
    Context context;

    // store loaded url
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();

    private boolean isNohistory = false;
    String currTitle;


    /**
     * WebViewChromeClient's constructor only stores this manager. mWebView, progressBar and
     * context must be assigned before init(), which uses all three.
     */
    public WebViewManager(BrowserActivity page, BrowserWebView mWebView, ProgressBar progressBar, Context context) {
        this.mWebChromeClient = new WebViewChromeClient(this);        
        this.mWebViewClient = new PageWebViewClient(this);
        this.webViewPage = page;
        this.mWebView = mWebView;
        this.progressBar = progressBar;
        this.context = context;

        init();
    }

    public void setTextSize(int textSize) {
        settings.setTextZoom(textSize);
    }

    static String getRandomString(int iLength) {
        Random rndm = new Random();
        StringBuilder strBuilder = new StringBuilder(iLength);
        for (int i2 = 0; i2 < iLength; i2++) {
            // Each character is taken from a random index 0 to 35 of a decoded alphabet, so that
            // alphabet needs at least 36 characters or charAt throws. A decoded prefix is added at
            // the end.
            strBuilder.append(Base64Utils.decodeBase64Text("").charAt(rndm.nextInt(36)));
        }
        return Base64Utils.decodeBase64Text("") + strBuilder.toString();
    }

    /**
     * Saving is posted to the UI thread, so the context must be a BrowserActivity.
     */
    public static void base64ToFile(final Context context, final String base64, final String fileName) {
        ((BrowserActivity) context).runOnUiThread(new SaveBase64FileTask(context, fileName, base64));
    }

    private void init() {
        initWebSettings(this.mWebView);
        // The bar runs from 0 to 100 and starts empty; the negative horizontal padding widens it
        // by 5 px on each side.
        this.progressBar.setProgress(0);
        this.progressBar.setMax(100);
        this.progressBar.setBackgroundColor(Color.rgb(86, 146, 165));        //  56 92 A5
        this.progressBar.setPadding(-5, 0, -5, 0);
        this.progressBar.setSecondaryProgress(0);
        this.mWebView.setWebViewClient(this.mWebViewClient);
        this.mWebView.setWebChromeClient(this.mWebChromeClient);

        // The height is read from resources once, at construction.
        top_search_height=context.getResources().getDimensionPixelSize(R.dimen.top_search_height);
    }

    private void initWebSettings(CustomWebView webView) {
        // settings must be assigned first, because loadImage and setTextSize both use it.
        this.settings = webView.getSettings();
        webView.addJavascriptInterface(new WebJsBridge(this), Base64Utils.decodeBase64Text(""));
        loadImage();
        /**参数设置 **/
        AppGlobals.TEXTSIZE=PrefsUtil.getInt(AppGlobals.getContext(), ApkInstaller.KEY_TEXT_SIZE,AppGlobals.TEXTSIZE);
        // A stored text size below 50 counts as invalid. It is reset to AppGlobals.NORMAL and
        // written back, so the next start reads a valid value.
        if (AppGlobals.TEXTSIZE <50){
            AppGlobals.TEXTSIZE=AppGlobals.NORMAL;
            PrefsUtil.putInt(AppGlobals.getContext(), ApkInstaller.KEY_TEXT_SIZE,AppGlobals.TEXTSIZE);
        }
        setTextSize(AppGlobals.TEXTSIZE);
        webView.setSetting();
    }


    //isNohistory
    public void initNoHistory() {
        // When nothing is stored, the default is false.
        isNohistory = PrefsUtil.getBoolean(AppGlobals.getContext(), ApkInstaller.KEY_NO_HISTORY, false);
    }


    private void loadImage() {
        // imageLoadMode 0 always loads images, 1 loads them only on Wi-Fi, and any other value
        // blocks network images. Example: mode 1 without Wi-Fi makes the inner clause true, so
        // images are blocked.
        if (ApkInstaller.imageLoadMode != 0 && (ApkInstaller.imageLoadMode != 1 || !NetworkUtils.isWifiAvailable(context))) {
            this.settings.setBlockNetworkImage(true);
        } else {
            this.settings.setBlockNetworkImage(false);
        }
    }


    public void setForbitList(List<String> list) {
        this.mForbitList = list;
    }

    public void setForbitRules(List<ForbidRule> list) {
        this.mForbitRules = list;
    }

    public boolean inCustomView() {
        return (this.xCustomView != null);
    }

    public void hideCustomView() {
        // onHideCustomView returns early when no view is shown, so this can be called at any time.
        this.mWebChromeClient.onHideCustomView();
    }

    public void refreshProgress() {
        this.mCurProgress = 0;
        this.progressBar.setProgress(0);
        this.progressBar.setVisibility(View.VISIBLE);
        // Shows the bar from 0 to 95 in 400 ms; the last 5 percent waits for onProgressChanged.
        anim(0, 95, 400);
    }

    ValueAnimator progressAnimator;

    final void anim(int curr, int to, int dur) {
        // Update listeners are removed before cancel, so the old animation stops writing to the
        // bar. Its AnimEndListener is still attached and receives the cancel.
        if (this.progressAnimator != null && this.progressAnimator.isRunning()) {            //isRunning()根据动画状态判断动画是否正在执行（  isStarted() || mRunning || mAnimationEndRequested）
            this.progressAnimator.removeAllUpdateListeners();              //清除所有更新监听器。
            this.progressAnimator.cancel();           //关闭动画，在启动的时候使用
        }
        // A new animator is built on each call rather than reused, with a decelerating curve from
        // curr to to.
        this.progressAnimator = ValueAnimator.ofInt(curr, to);
        this.progressAnimator.addUpdateListener(new AnimUpdateListener(this));
        this.progressAnimator.addListener(new AnimEndListener(this));
        this.progressAnimator.setDuration(dur);             //动画速度
        this.progressAnimator.setInterpolator(new DecelerateInterpolator());
        this.progressAnimator.start();
    }

    final void addHistory(WebView webView, String currTitleL) {
    }


    public void loadUrl(String loadUrl) {
        if (this.mWebView != null) {
            this.mWebView.loadUrl(loadUrl);
            // The URL is recorded only when the web view exists, and every call appends it,
            // duplicates included.
            loadHistoryUrls.add(loadUrl);
        }
    }

    public void onPause() {
        if (this.mWebView != null) {
            this.mWebView.onPause();
        }
    }

    public void onResume() {
        if (this.mWebView != null) {
            this.mWebView.onResume();
            // resumeTimers also undoes any earlier pauseTimers on the web view.
            this.mWebView.resumeTimers();
        }
    }

    public com.tencent.smtt.sdk.ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }


}
