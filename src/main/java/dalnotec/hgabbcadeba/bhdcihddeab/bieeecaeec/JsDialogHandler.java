/*
 * Replaces the WebView's JavaScript alert and confirm with native dialogs that cannot be
 * cancelled, so the only way to close one is a button. The JsResult goes to the button listeners.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 用原生对话框显示网页的 alert / confirm
 */
public class JsDialogHandler extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this, result))
                .show();
        // Returning true tells the WebView that this client shows the dialog and settles the
        // result, so the default dialog is suppressed.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new JsConfirmDialogClickListener(this, result))
                .setNegativeButton(android.R.string.cancel, new JsCancelClickListener(this, result))
                .show();
        // Confirm gives separate listeners to OK and Cancel, each holding the same JsResult.
        return true;
    }
}
