/*
 * Countdown that writes the remaining whole seconds into the browser's countdown text on each tick
 * and calls the browser's jump when time runs out.
 */
package shell.webapp.browser;

import android.os.CountDownTimer;

/**
 * 倒计时类
 */
class JumpCountDownTimer extends CountDownTimer {
    final BrowserActivity browser;
    JumpCountDownTimer(BrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms shows 2 and 999 ms shows 0.
        browser.countDownText.setText(millisUntilFinished/1000 + "");
    }

    @Override
    public void onFinish() {
        browser.jump();
    }
}
