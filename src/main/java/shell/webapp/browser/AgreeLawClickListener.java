/*
 * Hides the laws frame and calls jump when the laws display is turned off or the user has agreed;
 * in any other case the click does nothing.
 */
package shell.webapp.browser;

import android.view.View;

class AgreeLawClickListener implements View.OnClickListener {
    final boolean hasAgreedLaw;
    final BrowserActivity browserActivity;

    AgreeLawClickListener(BrowserActivity browserActivity, boolean hasAgreedLaw) {
        this.browserActivity = browserActivity;
        this.hasAgreedLaw = hasAgreedLaw;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.replaceflag_IS_SHOW_REGLAWS && hasAgreedLaw
                || !AppConfig.replaceflag_IS_SHOW_REGLAWS) {
            browserActivity.lawsFrame.setVisibility(View.GONE);
            browserActivity.jump();
        }
    }
}
