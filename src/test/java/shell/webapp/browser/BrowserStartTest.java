package shell.webapp.browser;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrowserStartTest {

    @Test
    public void viewIntentLoadsItsUrlAndShowsTheNavigationBar() {
        AppConfig.replaceflag_STATUSBARCOLOR = "#3F51B5";
        String url = "http://127.0.0.1:8000/start.html";
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(url, activity.webView.getUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavigateBar).getVisibility());
    }
}
