/*
 * Hides the manager's progress bar when a progress animation ends, but only once the shared
 * current progress has reached 100.
 */
package app.web.browser.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimEndListener extends AnimatorListenerAdapter {
    final WebViewManager webViewManager;

    AnimEndListener(WebViewManager manager) {
        this.webViewManager = manager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An animation that stops below 100 leaves the bar visible.
        if (webViewManager.mCurProgress >= 100) {
            webViewManager.progressBar.setVisibility(View.GONE);
        }
    }
}
