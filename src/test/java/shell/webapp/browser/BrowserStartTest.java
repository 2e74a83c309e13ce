/*
 * Starts BrowserActivity through Browser.start with one local URL and checks the state it comes up
 * in: the X5 web view holds that URL, the bottom navigation bar is visible, and the underlying
 * Android WebView uses mixed-content compatibility mode.
 */
package shell.webapp.browser;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserStartTest {

    @Test
    public void viewIntentLoadsItsUrlAndShowsTheNavigationBar() {
        String url = "http://127.0.0.1:8000/start.html";
        BrowserActivity activity = Browser.start(url);

        assertEquals(url, activity.webView.getUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavigateBar).getVisibility());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE,
                BrowsingTest.engine(activity).getSettings().getMixedContentMode());
    }
}
