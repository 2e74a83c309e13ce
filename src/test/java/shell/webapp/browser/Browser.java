package shell.webapp.browser;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Starts BrowserActivity as the app joins it (MainApplication has run AppConfig.init), for the tests. */
public final class Browser {
    private Browser() {
    }

    /** Sets the status-bar colour a start needs, starts the activity with a VIEW intent and runs the looper. */
    public static BrowserActivity start(String url) {
        AppConfig.replaceflag_STATUSBARCOLOR = "#3F51B5";
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        idle(100);
        return activity;
    }

    /** Advances the main looper's clock. */
    public static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
