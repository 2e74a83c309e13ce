/*
 * Dialog button listener that dismisses the dialog and then starts an activity from an Intent
 * whose action is a fixed decoded string.
 */
package shell.webapp.browser;

import android.content.DialogInterface;
import android.content.Intent;

class OpenIntentClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    OpenIntentClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        browserActivity.startActivity(new Intent(Base64Utils.decodeBase64Text("")));
    }

}
