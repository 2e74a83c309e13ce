/*
 * Copies each animated integer frame into the manager's shared mCurProgress and onto the progress
 * bar, so AnimEndListener later reads the final value.
 */
package app.web.browser.webview;

import android.animation.ValueAnimator;

class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WebViewManager webViewManager;

    AnimUpdateListener(WebViewManager manager) {
        this.webViewManager = manager;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an integer-valued animator; float values would throw
        // ClassCastException.
        webViewManager.mCurProgress = (Integer) animation.getAnimatedValue();
        webViewManager.progressBar.setProgress(webViewManager.mCurProgress);
    }
}
