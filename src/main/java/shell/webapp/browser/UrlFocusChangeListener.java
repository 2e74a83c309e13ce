/*
 * Swaps the address bar text as focus changes. On gaining focus it clears the field if a page is
 * loaded. On losing focus it shows the page title, cut to 14 characters plus an ellipsis, and
 * hides the soft keyboard. It does nothing while the WebView is null.
 */
package shell.webapp.browser;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UrlFocusChangeListener implements View.OnFocusChangeListener {

    final BrowserActivity browserActivity;

    UrlFocusChangeListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (this.browserActivity.webView != null) {
            if (hasFocus) {
                // With no loaded URL the field keeps its current text.
                if (this.browserActivity.webView.getUrl() == null) {
                    return;
                }
                this.browserActivity.searchText.setText("");
                return;
            }
            String title = this.browserActivity.webView.getTitle();
            // Example: a 20-character title shows as its first 14 characters followed by "..."; a
            // title of 14 characters or fewer is shown whole.
            if (title == null || title.length() <= 14) {
                this.browserActivity.searchText.setText(title);
            } else {
                this.browserActivity.searchText.setText(title.subSequence(0, 14) + "...");
            }
            ((InputMethodManager) this.browserActivity.getSystemService(Base64Utils.decodeBase64Text(""))).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
