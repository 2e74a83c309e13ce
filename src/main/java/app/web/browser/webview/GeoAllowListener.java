/*
 * Dialog button handler that grants geolocation access to the stored origin when clicked.
 */
package app.web.browser.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeoAllowListener implements DialogInterface.OnClickListener {
    final WebViewChromeClient chromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeoAllowListener(WebViewChromeClient chromeClient, GeolocationPermissionsCallback callback, String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i1) {
        // The two true flags grant access and ask the callback to retain the decision, so the same
        // origin is not asked again.
        callback.invoke(origin, true, true);
    }
}
