package shell.webapp.browser;

import com.app.browser.util.AdHelper;

import android.os.CountDownTimer;

class AdCountDownTimer extends CountDownTimer {

    final BrowserActivity browserActivity;

    AdCountDownTimer(BrowserActivity browserActivity, long l, long l2) {
        super(l, l2);
        this.browserActivity = browserActivity;
    }

    @Override
    public void onTick(long j) {
        if (AppConfig.replaceflag_IS_SHOWADTIME) {
            this.browserActivity.adInfoText.setText(this.browserActivity.formatLongToTimeStr(Long.valueOf(j / 1000)) + Base64Utils.decodeBase64Text(""));
        }
    }

    @Override
    public void onFinish() {
        AdHelper.showFullAd(browserActivity);
    }
}
