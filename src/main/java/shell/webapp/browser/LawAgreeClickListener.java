/*
 * Agree-button handler for the laws screen: it hides the laws frame and calls jump on the browser
 * activity.
 */
package shell.webapp.browser;

import android.view.View;

class LawAgreeClickListener implements View.OnClickListener {

    final BrowserActivity browserActivity;
    final boolean hasAgreedLaw;

    LawAgreeClickListener(BrowserActivity browserActivity, boolean hasAgreedLaw) {
        this.browserActivity = browserActivity;
        this.hasAgreedLaw = hasAgreedLaw;
    }

    @Override
    public void onClick(View view) {
        // Proceeds when the laws flag is off, or when the flag is on and hasAgreedLaw was true at
        // construction; with the flag on and false, the click does nothing.
        if ((AppConfig.replaceflag_IS_SHOW_REGLAWS && this.hasAgreedLaw) || !AppConfig.replaceflag_IS_SHOW_REGLAWS) {
            this.browserActivity.lawsFrame.setVisibility(View.GONE);
            this.browserActivity.jump();
        }
    }
}
