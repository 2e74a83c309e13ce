/*
 * Starts BrowserActivity under Robolectric with native graphics, configured from system
 * properties, and reports what it shows instead of asserting anything. The AppConfig fields are
 * set first, then the activity is built and set up, and the main looper runs for one simulated
 * second. After that the decor view is measured and laid out at 1080x1920. print walks that tree,
 * the WebView URL is printed, and the same tree is drawn into a bitmap that is written out as a
 * PNG.
 */
package shell.webapp.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric (not a test of the plain run):
 * mvn -q test -Dtest=Launcher -Durl=http://127.0.0.1:8000/a.html [-Dhome=URL] [-DstatusBarColor=#RRGGBB]
 * Prints the visible views and the WebView's URL, saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // These are set before the activity is built, so anything read during its creation already
        // sees them.
        AppConfig.replaceflag_mHomeUrl = System.getProperty("home", "http://127.0.0.1/");
        AppConfig.replaceflag_STATUSBARCOLOR = System.getProperty("statusBarColor", "#3F51B5");
        // With no -Durl the home URL itself is opened.
        String url = System.getProperty("url", AppConfig.replaceflag_mHomeUrl);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        // Runs the main looper's tasks, including those posted with delays of up to one second, so
        // the first page load and timers get their turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = activity.getWindow().getDecorView();
        // The tree is measured and laid out by hand at a fixed size so every view has bounds. The
        // bitmap uses the same 1080x1920, so nothing is cut off or left blank.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(root, "");
        System.out.println("WebView URL: " + activity.webView.getUrl());

        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE (INVISIBLE or GONE) is skipped together with its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resources, are looked up, for example
        // 0x7f0a0012 >>> 24 == 0x7f. Framework ids and generated ids would have no entry name in
        // the app's resources, so they print without one.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            // The walk is depth-first in child order, adding two spaces of indent per level.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
