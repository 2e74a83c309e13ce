package shell.webapp.browser;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts BrowserActivity as the app joins it (MainApplication has run AppConfig.init), for the tests. */
public final class Browser {
    private Browser() {
    }

    /** Sets the status-bar colour a start needs, starts the activity with a VIEW intent and runs the looper. */
    public static BrowserActivity start(String url) {
        return launch(url).get();
    }

    /** As start, but hands back the controller, so that a test can change the configuration. */
    public static ActivityController<BrowserActivity> launch(String url) {
        AppConfig.replaceflag_STATUSBARCOLOR = "#3F51B5";
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        idle(100);
        return controller;
    }

    /** Advances the main looper's clock. */
    public static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
