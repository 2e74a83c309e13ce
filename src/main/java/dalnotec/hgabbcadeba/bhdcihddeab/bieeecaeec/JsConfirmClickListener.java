/*
 * Dialog button listener that confirms a pending JavaScript dialog result when clicked, so the
 * page's dialog call returns as accepted.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener {
    final JsDialogHandler handler;
    final JsResult result;

    JsConfirmClickListener(JsDialogHandler handler, JsResult result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index and dialog are ignored; any button given this listener confirms the
        // result.
        result.confirm();
    }
}
