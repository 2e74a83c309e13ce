/*
 * Tests file upload, downloads, saving page data and images, and FileChooserActivity, using
 * Robolectric with native graphics. BrowserActivity is started at a local address on port 1, and
 * the tests call the system WebView's shadowed clients directly. Real transfers go through
 * FileDownloader against a JDK HttpServer that serve opens on a free local port. runUntil stands
 * in for the app's main loop: it runs main-looper tasks one at a time, starts FileDownloader's
 * service when one is requested, moves the fake clock when the looper is idle, and records every
 * new toast in toasts, which most assertions read. The release latch lets a stalled response
 * finish. tearDown pauses downloads, drains pending reports, opens the latch and stops the server.
 */
package shell.webapp.browser;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.browser.util.AppUtils;
import com.app.browser.util.StorageUtils;
import com.app.browser.util.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesAndDownloadsTest {
    /**
     * Opened once. A stalled serve response waits on it for up to 10 seconds before sending its
     * second half.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Each file-chooser callback's result as text, in call order. The upload and chooser tests
     * compare the whole list.
     */
    private final List<String> got = new ArrayList<>();
    /**
     * Filled only inside runUntil, with each toast shown while it runs a main-looper task.
     */
    private final List<String> toasts = new ArrayList<>();
    private BrowserActivity activity;
    private HttpServer server;
    private File dir;

    /**
     * pauseAll comes first so no download is still writing. The latch is opened before stop so a
     * handler blocked in serve can finish its write.
     */
    @After
    public void tearDown() {
        FileDownloader.getImpl().pauseAll();
        // FileDownloader's pending reports (one lost with the looper's reset holds back all later ones)
        Browser.idle(100);
        release.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts BrowserActivity; gives the system WebView under the X5 one (the engine calls through it). */
    private WebView start() {
        activity = Browser.start("http://127.0.0.1:1/page.html");
        return (WebView) activity.webView.getView();
    }

    /** The page asks for files and the user picks a source (-1: none); what its callback gets goes to got. */
    private IntentForResult askForFiles(Activity host, WebView page, int choice) {
        // Arrays.toString turns the callback's array into "[uri, ...]", and a null array into
        // "null".
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> got.add(Arrays.toString(uris)), null);
        if (choice >= 0) {
            // Item indexes follow the dialog's order checked below: 0 is camera, 1 is album, 2 is
            // file.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        }
        // Returns the next activity started for a result, or null if none was started.
        return shadowOf(host).getNextStartedActivityForResult();
    }

    @Test
    public void uploadOffersCameraAlbumAndFileAndHandsOnThePickedUris() {
        WebView page = start();
        Uri a = Uri.parse("content://media/1"), b = Uri.parse("content://media/2");
        IntentForResult album = askForFiles(activity, page, 1);
        assertArrayEquals(new String[]{activity.getString(R.string.image_source_camera),
                activity.getString(R.string.image_source_album), activity.getString(R.string.image_source_file)},
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        // Choosing album starts a picker for a result under FILE_CHOOSER_REQUEST_CODE.
        assertEquals(BrowserActivity.FILE_CHOOSER_REQUEST_CODE, album.requestCode);
        // A result with a single data URI gives "[a]".
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(a));
        Intent two = new Intent();
        // A result with ClipData of two items gives both URIs, "[a, b]".
        two.setClipData(new ClipData("", new String[]{"*/*"}, new ClipData.Item(a)));
        two.getClipData().addItem(new ClipData.Item(b));
        IntentForResult file = askForFiles(activity, page, 2);
        shadowOf(activity).receiveResult(file.intent, Activity.RESULT_OK, two);

        // Choice -1 picks nothing. Cancelling the source dialog makes the callback receive null,
        // recorded as "null".
        askForFiles(activity, page, -1);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Browser.idle(0);

        // The camera result arrives with no data intent, yet the callback gets the photo URI that
        // was put into the capture intent.
        Intent capture = askForFiles(activity, page, 0).intent;
        // the photo's URI goes to the camera under the (hidden) extra name
        Uri photo = capture.getParcelableExtra(Base64Utils.decodeBase64Text(""));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("[" + a + "]", "[" + a + ", " + b + "]", "null", "[" + photo + "]"), got);
    }

    @Test
    public void pageDownloadGoesThroughTheCheckAndIsRefusedWhenNotAllowed() throws Exception {
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = true;
        WebView page = start();
        String url = "http://127.0.0.1:1/app.apk";
        shadowOf(page).getDownloadListener().onDownloadStart(url, "", "", "", 1);
        // The hidden blob prefix "" makes isDownloadUrl take every URL for a blob: it says the download started
        // and has the page run its (hidden, here empty) blob script around the URL, which leaves url + url.
        assertTrue(runUntil(() -> page.getUrl().equals(url + url)));
        assertEquals(Arrays.asList(activity.getString(R.string.blob_download_start)), toasts);

        toasts.clear();
        // With downloads disallowed, two toasts follow in this order. The page URL stays url + url
        // and the download bar stays hidden.
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = false;
        shadowOf(page).getDownloadListener().onDownloadStart(url, "", "", "", 1);
        assertTrue(runUntil(() -> toasts.size() == 2));
        assertEquals(Arrays.asList(activity.getString(R.string.download_not_allowed),
                activity.getString(R.string.gedjfdgdefi)), toasts);
        assertEquals(url + url, page.getUrl());
        assertEquals(View.GONE, activity.downloadView.getVisibility());

        // a toast asked for on a worker thread shows on the main thread, and the worker goes on
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        Thread worker = new Thread(() -> ToastUtil.show(activity, "from a worker"));
        worker.start();
        // join waits at most 2 seconds. The worker having ended shows that ToastUtil.show returned
        // without waiting for the main thread.
        worker.join(2000);
        assertFalse(worker.isAlive());
        // The third toast appears only once runUntil runs the task posted to the main looper.
        assertTrue(runUntil(() -> toasts.size() == 3));
        assertEquals("from a worker", toasts.get(2));
    }

    /**
     * Makes the active network a connected one of the given ConnectivityManager type.
     */
    private void network(int type) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    /**
     * Sets this app's MANAGE_EXTERNAL_STORAGE app-op mode, keyed by its uid and package.
     */
    private void storage(int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                activity.getApplicationInfo().uid, activity.getPackageName(), mode);
    }

    /** Runs the download prompt, checks the dialog's text at id and confirms it. */
    private void prompt(int id, String text) {
        new DownloadPromptRunnable(activity, activity, "http://127.0.0.1:1/app.apk").run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(id)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        assertEquals(View.VISIBLE, activity.downloadView.getVisibility());
    }

    @Test
    public void downloadPromptNeedsStorageAsksFirstOnMobileDataAndNamesTheFileOnWifi() {
        start();
        ShadowEnvironment.addExternalDir("sd"); // isExternalStorageManager reads the first external folder
        network(ConnectivityManager.TYPE_MOBILE);
        // With the app-op ignored, the prompt asks for storage access instead of offering the
        // download, and the bar stays hidden.
        storage(AppOpsManager.MODE_IGNORED);
        new DownloadPromptRunnable(activity, activity, "http://127.0.0.1:1/app.apk").run();
        assertEquals(activity.getString(R.string.storage_permission_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, activity.downloadView.getVisibility());
        // SDK_INT 23 sends checkPermission down its runtime-permission path. The finally block
        // puts the field back even if the assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            assertFalse(activity.checkPermission()); // the runtime permission (hidden name "") is not granted
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }

        storage(AppOpsManager.MODE_ALLOWED);
        // On mobile data the prompt first warns in tv_tips. Confirming shows the download bar, and
        // the bar's cancel button hides it again.
        prompt(R.id.tv_tips, activity.getString(R.string.mobile_network_title));
        activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, activity.downloadView.getVisibility());

        network(ConnectivityManager.TYPE_WIFI);
        // On Wi-Fi the prompt names the file, "app.apk", which is the last segment of the URL.
        prompt(R.id.content_text, activity.getString(R.string.download_message, "app.apk"));
        assertFalse(activity.addButton.isEnabled());
    }

    /**
     * BrowserActivity.down shows the bar, but its task's hidden path "" makes FileDownloader refuse it at once
     * (no folder ""): the same task and listener save into a temp folder. Returns once the bar shows progress.
     */
    private BaseDownloadTask download(byte[] body) throws Exception {
        // stall is true, so the server sends half the body and then waits for the release latch.
        // This keeps the download in progress while the bar is checked.
        String url = serve("app.apk", body, true);
        start();
        activity.down(url);
        // Clears the intents started so far, so the install intent is the next one seen after
        // completion.
        shadowOf(activity).clearNextStartedActivities();
        dir = RuntimeEnvironment.getTempDirectory().create("download").toFile();
        // Registers free space for the temp folder; without these stats the space check would fail
        // there.
        ShadowStatFs.registerStats(dir, 1000, 1000, 1000); // free space for FileDownloader's check
        // setPath with true treats dir as a folder, and the file name comes from the response's
        // Content-Disposition. Progress is reported up to 300 times, with speed updated at most
        // every 400 ms.
        BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(dir.getPath(), true)
                .setCallbackProgressTimes(300).setMinIntervalUpdateSpeed(400)
                .setListener(new DownloadSampleListener(new DownloadClickListener(activity, url)));
        task.start();
        assertTrue(runUntil(() -> activity.downloadInfoText.getText().toString().contains("%")));
        String bar = activity.downloadInfoText.getText().toString();
        // For a 300000-byte body, the bar text starts with "app.apk" and a newline, and contains
        // "/" followed by StorageUtils.formatSize(300000) and a space.
        assertTrue(bar, bar.startsWith("app.apk\n") && bar.contains("/" + StorageUtils.formatSize(body.length) + " "));
        return task;
    }

    @Test
    public void downloadShowsProgressAndOnCompletionHidesTheBarOffersInstallAndSaysWhere() throws Exception {
        byte[] body = new byte[300000];
        Arrays.fill(body, (byte) 7);
        BaseDownloadTask task = download(body);
        // Lets the stalled response send its second half, so the download can complete.
        release.countDown();
        assertTrue(runUntil(() -> activity.downloadView.getVisibility() == View.GONE && !toasts.isEmpty()));
        // A fresh listener fed 30000000 of 60000000 bytes shows 50%, since 30000000 / 60000000 =
        // 0.5. The progress text is therefore computed from these two numbers alone.
        new DownloadSampleListener(new DownloadClickListener(activity, task.getUrl())).progress(task, 30000000, 60000000);
        assertTrue(activity.downloadInfoText.getText().toString().contains("50%"));
        File file = new File(dir, "app.apk");
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // On completion an install intent is started for the saved file, with the APK MIME type.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(file.getAbsolutePath(), install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Arrays.asList(activity.getString(R.string.fdgfaddeeab, file.getPath())), toasts);
    }

    @Test
    public void pauseStopsTheDownload() throws Exception {
        BaseDownloadTask task = download(new byte[300000]);
        // The server is still holding back the second half, so the pause lands mid-transfer.
        // Afterwards no app.apk exists in dir.
        activity.pauseButton.performClick();
        assertTrue(runUntil(() -> task.getStatus() == FileDownloadStatus.paused));
        assertFalse(new File(dir, "app.apk").exists());
    }

    @Test
    public void pageDataIsSavedAsExactlyItsBytesAndDataThatIsNotBase64WritesNothing() throws Exception {
        // the bridge's name is hidden (""); the engine calls its method by reflection, as here
        Object bridge = shadowOf(start()).getJavascriptInterface(Base64Utils.decodeBase64Text(""));
        // setAccessible lets the reflective call reach the method even if the bridge's class isn't
        // public.
        Method save = bridge.getClass().getMethod("saveBase64", String.class);
        save.setAccessible(true);
        // Includes 0 and 0xff so the check shows binary data is written unchanged.
        byte[] bytes = {0, 1, 2, (byte) 0xff, 'x'};
        // A data URL with a PDF MIME type gives one file ending in .pdf under the Downloads
        // folder, and a toast with its absolute path.
        save.invoke(bridge, "data:application/pdf;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP));
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".pdf"));
        assertArrayEquals(bytes, Files.readAllBytes(files[0].toPath()));
        assertEquals(files[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        // Text that isn't Base64, and a string that isn't a data URL, both write nothing: the
        // folder still holds one file.
        save.invoke(bridge, "data:text/plain;base64,not base64!");
        save.invoke(bridge, "!?");
        assertEquals(1, activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles().length);
    }

    @Test
    public void longPressOnAnImageOffersSavingAndSavesItAsAPicture() throws Exception {
        AppConfig.replaceflag_IS_SAVEPIC = true;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3×2 bitmap compressed to PNG. Its width, 3, is checked after the decode below.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        WebView page = start();
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)));
        // WebView.performLongClick goes to the engine (none here): the press reaches the view's listener
        assertTrue(shadowOf(page).getOnLongClickListener().onLongClick(page));
        android.app.AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // For an image hit, the offer has exactly one item, save_image.
        assertArrayEquals(new String[]{activity.getString(R.string.save_image)}, shadowOf(offer).getItems());
        shadowOf(offer).clickOnItem(0);
        // Saving runs off the main thread and ends with a toast of the saved path, which runUntil
        // records.
        assertTrue(runUntil(() -> !toasts.isEmpty()));
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(Arrays.asList(saved[0].getAbsolutePath()), toasts);
        byte[] picture = Files.readAllBytes(saved[0].toPath());
        assertEquals(3, BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth());

        // The hidden "" makes ImageSaveTask decode every URL as a data: URL (an http one fails there), so the
        // image from the local server goes through AppUtils' own fetch and save.
        Browser.idle(10); // a new name: files are named by the clock
        String url = serve("pic.png", png.toByteArray(), false);
        AppUtils.saveToSystemGallery(activity, AppUtils.getBitmap(activity, url), 0);
        // The gallery save adds a second file next to the first.
        assertEquals(2, activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
    }

    @Test
    public void fileChooserActivityLoadsItsPageAndHandsThePickedUriToIt() {
        // setup takes the activity through create, start and resume, so its WebView has already
        // loaded its page.
        FileChooserActivity chooser = Robolectric.buildActivity(FileChooserActivity.class).setup().get();
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) chooser.findViewById(R.id.web_filechooser)).getView();
        // its page's address is hidden (""), as loaded
        assertEquals(Base64Utils.decodeBase64Text(""), shadowOf(page).getLastLoadedUrl());
        Uri picked = Uri.parse("content://media/3");
        // OK returns the picked URI as a one-element array, "[picked]"; CANCELED gives "null"
        // whatever data comes back.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            IntentForResult request = askForFiles(chooser, page, -1);
            assertEquals("*/*", ((Intent) request.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
            shadowOf(chooser).receiveResult(request.intent, result, new Intent().setData(picked));
        }
        // This form of openFileChooser hands over a single URI, so it is recorded without
        // brackets.
        new FileChooserChromeClient(chooser).openFileChooser(uri -> got.add(String.valueOf(uri)), "*/*", "");
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Arrays.asList("[" + picked + "]", "null", picked.toString()), got);
    }

    /** Serves body as name on 127.0.0.1; with stall it stops halfway until the test releases it. */
    private String serve(String name, byte[] body, boolean stall) throws IOException {
        // Port 0 lets the system choose a free port, which the returned URL reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/" + name, ex -> {
            // FileDownloader asks "bytes=0-0" (a trial), then "bytes=0-"
            String range = ex.getRequestHeaders().getFirst("Range");
            // FileDownloader's trial request "bytes=0-0" gets a 1-byte body, and any other request
            // gets the full body. For 300000 bytes, Content-Range is "bytes 0-0/300000" for the
            // trial and "bytes 0-299999/300000" otherwise.
            int end = range != null && range.endsWith("-0") ? 1 : body.length;
            ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + name + "\"");
            ex.getResponseHeaders().add("Content-Range", "bytes 0-" + (end - 1) + "/" + body.length);
            // Any Range header gets 206 Partial Content; a request without one gets 200.
            ex.sendResponseHeaders(range != null ? 206 : 200, end);
            try (OutputStream out = ex.getResponseBody()) {
                // Only full bodies stall, at half: 150000 of 300000 bytes. The 1-byte trial never
                // waits.
                int half = stall && end > 1 ? end / 2 : end;
                out.write(body, 0, half);
                out.flush();
                // If the latch isn't opened within 10 seconds, the rest is never written and the
                // response closes short.
                if (half < end && release.await(10, TimeUnit.SECONDS)) {
                    out.write(body, half, end - half);
                }
            } catch (IOException | InterruptedException e) {
                // the client went away
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    /** Runs the main looper a task at a time (as the host would) until done, noting each new toast. */
    private boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // A 10-second wall-clock limit, so a condition that never comes true fails the test
        // instead of hanging it.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // FileDownloader's host part: start the service it asks for
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service)
                        .create().startCommand(0, 1);
            }
            if (!shadowOf(getMainLooper()).isIdle()) {
                // The toast count is taken before and after each single task, so a toast is
                // credited to the task that showed it.
                int shown = ShadowToast.shownToastCount();
                shadowOf(getMainLooper()).runOneTask();
                if (ShadowToast.shownToastCount() > shown) {
                    toasts.add(ShadowToast.getTextOfLatestToast());
                }
            } else {
                // the clock moves on: FileDownloader reports by time and posts with a delay
                ShadowSystemClock.advanceBy(Duration.ofMillis(20));
                // The short real sleep gives FileDownloader's worker threads and the server thread
                // time to move on.
                Thread.sleep(5);
            }
        }
        // Returns the final check, so the caller asserts whether the condition held before the
        // deadline.
        return done.getAsBoolean();
    }
}
