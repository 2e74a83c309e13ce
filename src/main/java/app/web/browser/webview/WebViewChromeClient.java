/*
 * Turns page events from the X5 web view into app UI: JavaScript alert and confirm dialogs, web
 * and geolocation permission prompts, full-screen video, load progress, file choosers and page
 * titles. Most handlers work through the shared WebViewManager, using its context, web view,
 * progress bar and full-screen video fields. The context is cast to Activity in many places and to
 * BrowserActivity for file choosers, so it must be one. Full-screen video works as a pair:
 * showVideoFullScreen stores the custom view and its callback in the manager, and onHideCustomView
 * removes them again.
 */
package app.web.browser.webview;

import shell.webapp.browser.R;
import shell.webapp.browser.AppConfig;
import shell.webapp.browser.Base64Utils;
import dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec.ApkInstaller;
import com.app.browser.util.EventBusUtil;
import com.app.browser.util.EventMessage;
import com.app.browser.util.PermissionRequester;
import shell.webapp.browser.MainApplication;
import shell.webapp.browser.MessageDialog;
import shell.webapp.browser.BrowserActivity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class WebViewChromeClient extends WebChromeClient {
    final WebViewManager webViewManager;
    /**
     * Orientation button placed over the decor view during full-screen video; onHideCustomView
     * removes it when it is non-null and then clears it.
     */
    Button directionButton;
    List<Pair<Integer, Integer>> pendingPairs = new ArrayList<>();

    WebViewChromeClient(WebViewManager manager) {
        this.webViewManager = manager;
    }

    /**
     * The permission flow is posted to the activity's UI thread, whatever thread delivers the
     * request.
     */
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        ((Activity) webViewManager.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestPermissions(request);
            }
        });
    }

    /**
     * str starts empty, and each resource that matches one of two decoded marker pairs sets it to
     * a decoded permission name, so a later match overrides an earlier one. The request goes to
     * PermissionRequester with a PermissionCallback only if something was chosen; otherwise it is
     * denied.
     */
    final void requestPermissions(PermissionRequest request) {
        String str = "";
        for (String str2 : request.getResources()) {
            if (str2.contains(Base64Utils.decodeBase64Text(""))
                    || str2.contains(Base64Utils.decodeBase64Text(""))) {
                str = Base64Utils.decodeBase64Text("");
            }
            if (str2.contains(Base64Utils.decodeBase64Text("")) || str2.contains(Base64Utils.decodeBase64Text(""))) {
                str = Base64Utils.decodeBase64Text("");
            }
        }
        if (!"".equals(str)) {
            PermissionRequester.requestPermissions(webViewManager.context,new PermissionCallback(this,request),str);
        } else {
            request.deny();
        }
    }

    /**
     * Alerts reuse the OK/Cancel dialog that confirm uses. If building or showing it throws, the
     * result is confirmed at once so the page's script gets an answer. Returning true tells the
     * web view the app handles the dialog itself.
     */
    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        try {
            new MessageDialog(webViewManager.context).setTitleEx(webViewManager.context.getString(R.string.alert_title))
                    .setMessageEx(str2)
                    .setPositiveButton(webViewManager.context.getString(R.string.dialog_ok), new ConfirmOkListener(this,jsResult))
                    .setNegativeButton(webViewManager.context.getString(R.string.dialog_cancel), new ConfirmCancelListener(this,jsResult)).show();
        } catch (Exception e) {
            jsResult.confirm();
        }
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String str, final GeolocationPermissionsCallback geolocationPermissionsCallback) {

        // The message is built from decoded text around the current page's host. A null or
        // malformed URL makes the URL constructor throw, and then no dialog is shown.
        String message = Base64Utils.decodeBase64Text("");
        try {
            message += new URL(webViewManager.mWebView.getUrl()).getHost() + Base64Utils.decodeBase64Text("");
            new MessageDialog(webViewManager.context).setTitleEx(webViewManager.context.getString(R.string.alert_title))
                    .setMessageEx(message)
                    .setPositiveButton(Base64Utils.decodeBase64Text(""), new GeoAllowListener(this,geolocationPermissionsCallback,str))
                    .setNegativeButton(Base64Utils.decodeBase64Text(""), new GeoDenyListener(this)).show();
        } catch (Exception e) {
        }

        // The superclass prompt runs in both cases, after the app dialog is shown or skipped.
        super.onGeolocationPermissionsShowPrompt(str, geolocationPermissionsCallback);
    }

    /**
     * Unlike onJsAlert there is no try/catch here, so a failure while showing the dialog
     * propagates to the caller.
     */
    @Override
    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        new MessageDialog(webViewManager.context).setTitleEx(webViewManager.context.getString(R.string.confirm_title))
                .setMessageEx(str2)
                .setTitleIcon(R.drawable.icon_question)
                .setPositiveButton(webViewManager.context.getString(R.string.dialog_ok), new ConfirmOkListener(this,jsResult))
                .setNegativeButton(webViewManager.context.getString(R.string.dialog_cancel), new ConfirmCancelListener(this,jsResult)).show();
        return true;
    }

    /**
     * The event goes out before the video view is placed, and the superclass runs only after the
     * app has attached or refused the view.
     */
    @Override
    public void onShowCustomView(View xCustomView, IX5WebChromeClient.CustomViewCallback xCustomViewCallback) {
        EventBusUtil.sendEvent(new EventMessage<>(MainApplication.checkVerticalCode));
        showVideoFullScreen(xCustomView, xCustomViewCallback);
        super.onShowCustomView(xCustomView, xCustomViewCallback);
    }

    /**
     * With AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER set, the custom view is refused at once
     * and playback stays in the page. Otherwise the web view is hidden and the video view is moved
     * onto the window's decor view. The orientation here follows MainApplication.isPortrait, while
     * onHideCustomView restores it from AppConfig.replaceflag_IS_VERTICAL.
     */
    private void showVideoFullScreen(View xCustomView, IX5WebChromeClient.CustomViewCallback xCustomViewCallback) {
        MainApplication.appReadyFlag = true;
        ((Activity) webViewManager.context).setRequestedOrientation(MainApplication.isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if ((webViewManager.context instanceof BrowserActivity)){
            ((BrowserActivity) webViewManager.context).showFullScreen(true);
        }
        if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            xCustomViewCallback.onCustomViewHidden();
        } else {
            webViewManager.mWebView.setVisibility(View.GONE);
            // A video view is already attached, so the new one is refused. This return also skips
            // adding the direction button, and the web view stays hidden.
            if (webViewManager.xCustomView != null) {
                xCustomViewCallback.onCustomViewHidden();
                return;
            }
            // 控制视频全屏播放
            if (xCustomView.getParent() != null) {
                ((ViewGroup) xCustomView.getParent()).removeView(xCustomView);
            }
            // Match-parent params make the video cover the whole decor view.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            webViewManager.xCustomView=xCustomView;
            ((ViewGroup) ((Activity) webViewManager.context).getWindow().getDecorView()).addView(webViewManager.xCustomView,layoutParams);
            // The callback is kept so that onHideCustomView can notify the web view when the view
            // is taken down.
            webViewManager.xCustomViewCallback=xCustomViewCallback;
        }
        if (AppConfig.replaceflag_IS_SHOW_DIRECTION) {
            directionButton = new Button(webViewManager.context);
            // Sizes are given in dp and converted to pixels, so the button is 105 by 35 dp with a
            // 35 dp top margin on any screen density.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ApkInstaller.dp2px(webViewManager.context,105), ApkInstaller.dp2px(webViewManager.context,35));
            params.setMargins(0, ApkInstaller.dp2px(webViewManager.context,35), 0, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            directionButton.setText(Base64Utils.decodeBase64Text(""));
            directionButton.setLayoutParams(layoutParams);
            ((ViewGroup) ((Activity) webViewManager.context).getWindow().getDecorView()).addView(directionButton);
            directionButton.setOnClickListener(new DirectionClickListener(this));
            // The label depends on the current orientation and replaces the text set above.
            if (((Activity) webViewManager.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                directionButton.setText(Base64Utils.decodeBase64Text(""));
            } else {
                directionButton.setText(Base64Utils.decodeBase64Text(""));
            }

            directionButton.setVisibility(View.VISIBLE);
            // bringToFront keeps the button above the video view that was added to the decor view
            // before it.
            directionButton.bringToFront();

            // A 60000 ms countdown that ticks every 1000 ms, which is 60 ticks.
            new TipCountdownTimer(this,60000, 1000).start();
        }
    }


    @Override
    public void onHideCustomView() {
        // In the in-browser mode nothing was attached, so only the direction button below is
        // cleaned up. The early return makes a call with no stored view harmless.
        if (!AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            if (webViewManager.xCustomView == null) {
                return;
            }
            ((Activity) webViewManager.context).setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webViewManager.xCustomView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) webViewManager.context).getWindow().getDecorView()).removeView(webViewManager.xCustomView);
            // Clearing the field makes inCustomView() false and lets the next full-screen request
            // pass the duplicate check in showVideoFullScreen.
            webViewManager.xCustomView=null;
            webViewManager.xCustomViewCallback.onCustomViewHidden();
            webViewManager.mWebView.setVisibility(View.VISIBLE);
            if ((webViewManager.context instanceof BrowserActivity)) {
                ((BrowserActivity) webViewManager.context).showFullScreen(false);
            }

        }

        // The button is removed in both modes, because showVideoFullScreen may add it in either
        // one.
        if (directionButton != null) {
            ((ViewGroup) ((Activity) webViewManager.context).getWindow().getDecorView()).removeView(directionButton);
            directionButton = null;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // mCurProgress is the simulated bar value that refreshProgress drives towards 95. Once it
        // has reached 95 and real progress is at least 40, the bar is run to 100 in 100 ms.
        // Example: mCurProgress 95 and newProgress 50 give anim(95, 100, 100). This can restart on
        // every later event while both conditions still hold.
        if (webViewManager.mCurProgress >= 95 && newProgress >= 40) {
            webViewManager.anim(webViewManager.mCurProgress, 100, 100);
        }
        // The bar is hidden at 40 percent of real progress, whatever state the animation is in.
        if(newProgress >= 40 && webViewManager.progressBar.getVisibility() == View.VISIBLE){
            webViewManager.progressBar.setVisibility(View.GONE);
        }
        // The web view is shown again at 60 percent if something hid it, such as
        // showVideoFullScreen.
        if(newProgress >= 60 && webViewManager.mWebView.getVisibility() != View.VISIBLE){
            webViewManager.mWebView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }

    /**
     * Older chooser entry points each store their single-Uri callback in uploadCallbackLegacy
     * before opening the chooser, so the activity knows which callback to answer.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        ((BrowserActivity) webViewManager.context).uploadCallbackLegacy = valueCallback;
        ((BrowserActivity) webViewManager.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback valueCallback, String str) {
        ((BrowserActivity) webViewManager.context).uploadCallbackLegacy = valueCallback;
        ((BrowserActivity) webViewManager.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String str, String str2) {
        ((BrowserActivity) webViewManager.context).uploadCallbackLegacy = valueCallback;
        ((BrowserActivity) webViewManager.context).openImageChooserActivity();
    }

    /**
     * The newer entry point stores a Uri[] callback in uploadCallbackAboveL. Returning true tells
     * the web view that the app will answer that callback.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        ((BrowserActivity) webViewManager.context).uploadCallbackAboveL = valueCallback;
        ((BrowserActivity) webViewManager.context).openImageChooserActivity();
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The view is inflated once and cached in the manager, so every later call returns the
        // same view.
        if (webViewManager.videoProgressView == null) {
            webViewManager.videoProgressView = LayoutInflater.from(webViewManager.context).inflate(R.layout.video_loading_progress, null);
        }
        return webViewManager.videoProgressView;
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        // The title is passed to addHistory, cached in currTitle and then forwarded to the page
        // activity when one is set.
        webViewManager.addHistory(webView, str);
        webViewManager.currTitle = str;
        if (webViewManager.webViewPage != null) {
            webViewManager.webViewPage.onReceivedTitle(webViewManager.currTitle);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean z, boolean z1, Message message) {
        return super.onCreateWindow(webView, z, z1, message);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String str, boolean z) {
        super.onReceivedTouchIconUrl(webView, str, z);
    }

}
