/*
 * Exercises the version check, ads and copy and capture protection of BrowserActivity through
 * AppConfig flags. For the version check, each test gets a local HttpServer on a free port. It
 * answers /v/N with version N and counts its answers in hits. startChecking sets the check URL,
 * starts the activity and alternates looper idling with real sleeps until the server has answered,
 * then lets things settle. Dialog counts come from ShadowDialog, whose list of shown dialogs grows
 * over a test, so repeated starts add up.
 */
package shell.webapp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shell.webapp.browser.WelcomeAndStartDialogsTest.text;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** Version check, ads with the stand-in, protection. */
@RunWith(RobolectricTestRunner.class)
public class VersionAdsAndProtectionTest {
    static final String URL = "http://127.0.0.1:8000/page.html";
    private HttpServer server;
    /**
     * This holds the number of fully sent answers. startChecking compares it with its value from
     * before each start.
     */
    private final AtomicInteger hits = new AtomicInteger();

    /** GET /v/N answers version N in VersionChecker's format. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base() reads back the one actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v/", exchange -> {
            // The digits after "/v/" are taken as the version, for example "/v/43" gives
            // {"versionCode": 43, "url": "<base>/app.apk", "info": "V43"}.
            String code = exchange.getRequestURI().getPath().substring(3);
            byte[] body = ("{\"versionCode\": " + code + ", \"url\": \"" + base() + "/app.apk\", \"info\": \"V"
                    + code + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // The counter moves only after the exchange is closed, so a counted hit means the
            // whole answer was sent.
            hits.incrementAndGet();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static int installed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The tests derive newer, equal and older versions from this installed versionCode, for
        // example installed() + 1.
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    /** Starts with the version URL; runs the looper until the server answers (5 s at most), then 300 ms more. */
    BrowserActivity startChecking(String url) throws Exception {
        int before = hits.get();
        AppConfig.replaceflag_IS_SHOW_CHECKVERSION = true;
        AppConfig.replaceflag_CHECKVERSION_URL = url;
        BrowserActivity activity = Browser.start(URL);
        long deadline = System.currentTimeMillis() + 5000;
        // Each round runs 20 ms of looper time and sleeps 20 ms of real time so the background
        // request can finish. Once the server has answered, or the URL is not this server's (so no
        // hit can come), 15 more rounds, about 300 ms, let the result reach the UI. The 5 s
        // deadline ends the wait if no answer ever arrives.
        for (int settle = 15; settle > 0 && System.currentTimeMillis() < deadline; ) {
            Browser.idle(20);
            Thread.sleep(20);
            if (hits.get() > before || !url.startsWith(base())) {
                settle--;
            }
        }
        return activity;
    }

    static long offers() {
        // Only MessageDialogs count, and the count includes dialogs shown by earlier starts in the
        // same test.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof MessageDialog).count();
    }

    @Test
    public void newerVersionIsOfferedOnceAndItsConfirmStartsTheDownload() throws Exception {
        String url = base() + "/v/" + (installed() + 1);
        BrowserActivity activity = startChecking(url);
        assertEquals(1L, offers());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("V" + (installed() + 1), text(offer, R.id.content_text));
        offer.findViewById(R.id.sure).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.divDownload).getVisibility());
        // After confirming, the download area is shown and its add button is disabled while the
        // download runs.
        assertFalse(activity.findViewById(R.id.mSingleDownloadAddBtn).isEnabled());
        FileDownloader.getImpl().pauseAll(); // leave no queued download to later tests

        startChecking(url); // CHECKVERSION_EVERYTIME is off after AppConfig.init
        assertEquals(1L, offers());
        AppConfig.replaceflag_CHECKVERSION_EVERYTIME = true;
        startChecking(url);
        // With EVERYTIME on, the same newer version is offered again, raising the total to two.
        assertEquals(2L, offers());
    }

    @Test
    public void sameOlderOrUnreachableVersionOffersNothing() throws Exception {
        AppConfig.replaceflag_CHECKVERSION_EVERYTIME = true; // only the version decides
        startChecking(base() + "/v/" + installed());
        startChecking(base() + "/v/" + (installed() - 1));
        BrowserActivity activity = startChecking("http://127.0.0.1:1/v/99"); // nothing listens
        // Only the two reachable URLs were answered. Port 1 produced no hit, and no run produced
        // an offer.
        assertEquals(2, hits.get());
        assertEquals(0L, offers());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void popVideoTimerCountsDownInTheAdInfoAndEndsQuietly() {
        AppConfig.replaceflag_IS_SHOW_AD = true;
        AppConfig.replaceflag_POPVEDIOAD_SPAN = "1";
        AppConfig.replaceflag_IS_SHOWADTIME = true;
        BrowserActivity activity = Browser.start(URL);
        TextView adInfo = activity.findViewById(R.id.txtAdInfo);
        assertEquals(View.VISIBLE, adInfo.getVisibility());
        int first = Integer.parseInt(adInfo.getText().toString()); // seconds left; the hidden unit text is ""
        Browser.idle(5000);
        // Five seconds of looper time lower the displayed seconds by exactly five, one per second.
        assertEquals(first - 5, Integer.parseInt(adInfo.getText().toString()));

        Browser.idle(60000); // the end asks the stand-in for a full-screen ad: it answers "no ad"
        // After another minute the countdown has long ended, and the activity must still be
        // running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitWithNoAdLoadedFallsBackToTheMessageDialog() {
        AppConfig.replaceflag_IS_SHOW_AD = true; // IS_SHOW_EXITDIALOG is on after AppConfig.init
        BrowserActivity activity = Browser.start(URL);
        activity.findViewById(R.id.btnExit1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
        assertEquals(activity.getString(R.string.exit_confirm_message), text(dialog, R.id.content_text));

        dialog.findViewById(R.id.cancel).performClick(); // "OK": finishes, no System.exit
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyOffConsumesLongPressesAndClearsTheClipboardAfterTwoSeconds() {
        AppConfig.replaceflag_IS_CAN_COPY = false;
        BrowserActivity activity = Browser.start(URL);
        // The shadow WebView's performLongClick never reaches the listener: press as the view would.
        View page = activity.webView.getView();
        // Returning true means the long press is consumed, so no text selection or copy menu
        // starts.
        assertTrue(shadowOf(page).getOnLongClickListener().onLongClick(page));

        // clearClipboard asks for the clipboard by a hidden service name (""), which the platform does not know:
        // serve the clipboard under that name so the clearing runs.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The service is registered on the activity's base context, which answers getSystemService
        // for that name.
        ShadowContextImpl context = Shadow.extract(activity.getBaseContext());
        context.setSystemService(WelcomeAndStartDialogsTest.KEY, clipboard);
        clipboard.setPrimaryClip(ClipData.newPlainText("page", "secret"));
        Browser.idle(1800);
        // At 1800 ms after the long press the clip is still there. At 2100 ms it is gone, so the
        // clearing falls between the two, at about two seconds.
        assertEquals("secret", clipboard.getText().toString());
        Browser.idle(300);
        // String.valueOf also covers a clipboard left with no text, where getText gives null.
        assertNotEquals("secret", String.valueOf(clipboard.getText()));
    }

    @Test
    public void captureOffSetsFlagSecure() {
        AppConfig.replaceflag_IS_ALLOW_CAPTURE = false;
        BrowserActivity activity = Browser.start(URL);
        // The window's flags must contain the FLAG_SECURE bit, which keeps the screen out of
        // screenshots.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }
}
