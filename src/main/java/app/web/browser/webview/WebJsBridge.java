/*
 * JavaScript bridge method that takes a data URL or a raw base64 string, derives a file extension
 * from its MIME type, and saves the data under a timestamp name.
 */
package app.web.browser.webview;

import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

/**
 * 页面通过它把base64数据保存为文件
 */
class WebJsBridge {
    final WebViewManager webViewManager;

    WebJsBridge(WebViewManager manager) {
        this.webViewManager = manager;
    }

    @JavascriptInterface
    public void saveBase64(String base64) {
        String ext = "";
        int end = base64.indexOf(';');
        // end > 5 requires a non-empty MIME type between "data:" and ";". For example,
        // "data:image/png;base64,..." gives the MIME type image/png and, through MimeTypeMap, the
        // extension png.
        if (base64.startsWith("data:") && end > 5) {
            String mime = base64.substring(5, end);
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            if (ext == null) {
                // An unknown MIME type falls back to its subtype, so application/x-foo gives
                // x-foo; without a "/", the whole MIME type is used.
                ext = mime.substring(mime.indexOf('/') + 1);
            }
            ext = "." + ext;
        }
        // Raw base64 with no data prefix gets no extension, so the name is just the millisecond
        // timestamp.
        WebViewManager.base64ToFile(webViewManager.context, base64, System.currentTimeMillis() + ext);
    }
}
