/*
 * Countdown timer that re-applies portrait or landscape orientation to the activity on every tick,
 * based on MainApplication.isPortrait, so a change to that flag takes effect within one interval.
 * Finishing the countdown does nothing.
 */
package shell.webapp.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class OrientationTimer extends CountDownTimer {
    final BrowserActivity browserActivity;

    OrientationTimer(BrowserActivity browserActivity, long millisInFuture, long
                     countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browserActivity = browserActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        browserActivity.setRequestedOrientation(MainApplication.isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onFinish() {
    }
}
