/*
 * Countdown that does nothing on each tick and, when time runs out, hides the chrome client's
 * direction button if one exists.
 */
package app.web.browser.webview;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 倒计时结束后隐藏横竖屏按钮
 */
class TipCountdownTimer extends CountDownTimer {
    final WebViewChromeClient chromeClient;

    TipCountdownTimer(WebViewChromeClient chromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeClient = chromeClient;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A null button is skipped, so finishing before the button exists does not throw.
        if (chromeClient.directionButton != null) {
            chromeClient.directionButton.setVisibility(View.GONE);
        }
    }
}
