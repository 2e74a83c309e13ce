/*
 * Counts down toward a full-screen ad for the browser activity. On each tick, when the ad-time
 * flag is on, it asks the activity to format the remaining whole seconds and writes them into the
 * ad info text. When the countdown finishes it shows the full ad.
 */
package shell.webapp.browser;

import com.app.browser.util.AdHelper;

import android.os.CountDownTimer;

class AdCountDownTimer extends CountDownTimer {

    final BrowserActivity browserActivity;

    AdCountDownTimer(BrowserActivity browserActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browserActivity = browserActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AppConfig.replaceflag_IS_SHOWADTIME) {
            // Integer division drops the fraction, so 4999 ms left is shown as 4 seconds.
            this.browserActivity.adInfoText.setText(this.browserActivity.formatLongToTimeStr(Long.valueOf(millisUntilFinished / 1000)) + Base64Utils.decodeBase64Text(""));
        }
    }

    @Override
    public void onFinish() {
        AdHelper.showFullAd(browserActivity);
    }
}
