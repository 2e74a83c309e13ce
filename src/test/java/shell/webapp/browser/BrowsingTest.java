/*
 * Drives BrowserActivity under Robolectric through its browsing features: the address bar, the
 * history buttons, the exit flow, pull-to-refresh, routing links to outside apps, page dialogs,
 * full-screen video and text zoom. Each test sets the AppConfig flags it needs before
 * Browser.start or Browser.launch builds the activity. It then acts through views or through the
 * X5 clients, and checks the resulting URL, visibility, dialog or started intent. resetStatics
 * runs around every test so that back-press timing, orientation and text size don't leak between
 * tests. The package-level helpers engine, latestMessageDialog and text are also used by the other
 * test classes in this package.
 */
package shell.webapp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.web.browser.common.AppGlobals;
import dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec.ApkInstaller;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    /**
     * No server listens on this port in this class. Robolectric's WebView records the URL it is
     * given, so getUrl returns it without anything being fetched.
     */
    static final String PAGE = "http://127.0.0.1:8000/first/page.html";
    static final String NEXT = "http://127.0.0.1:8000/next.html";

    /**
     * Runs both before and after each test, so a test starts from these values even if the
     * previous one changed them. With lastBackPressTime at 0, the exit test's first back press
     * counts as a first press and shows the toast instead of finishing.
     */
    @Before
    @After
    public void resetStatics() {
        // The field is reached by name through reflection, so renaming it in BrowserActivity
        // breaks this line at run time, not at compile time.
        ReflectionHelpers.setStaticField(BrowserActivity.class, "lastBackPressTime", 0L);
        MainApplication.appReadyFlag = true;
        MainApplication.isPortrait = false;
        AppGlobals.TEXTSIZE = AppGlobals.NORMAL;
    }

    /**
     * activity.webView is the X5 view. getView gives the Android WebView beneath it, which
     * Robolectric shadows, so history, clients, settings and reload counts are read through this
     * view.
     */
    static android.webkit.WebView engine(BrowserActivity activity) {
        return (android.webkit.WebView) activity.webView.getView();
    }

    /**
     * Throws ClassCastException if the most recent dialog is of another type, so call it right
     * after the action that shows a MessageDialog.
     */
    static MessageDialog latestMessageDialog() {
        return (MessageDialog) ShadowDialog.getLatestDialog();
    }

    static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The focus-loss listener hides the keyboard through getSystemService(hidden name ""), which is null here. */
    static void keyboardMayBeMissing(Runnable action) {
        // Only NullPointerException is swallowed; any other exception still fails the test.
        // Whatever the action changed before the throw stays changed, and the assertions that
        // follow check that state.
        try {
            action.run();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void addressBarLoadsTypedAddressAndShowsTitles() {
        // Set before Browser.start, so the activity is built with the top search bar visible.
        AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
        BrowserActivity activity = Browser.start(PAGE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topSearchBar).getVisibility());

        activity.searchText.setText(NEXT);
        // Pressing Enter in the search field is what loads the typed text.
        keyboardMayBeMissing(() -> activity.searchText.dispatchKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        // formatUrl: the hidden prefixes are "", so an address comes back as typed.
        assertEquals(NEXT, activity.webView.getUrl());

        // search_text has the focus from the start. Robolectric's WebView gives its URL as the title: cut at 14.
        keyboardMayBeMissing(() -> activity.searchText.clearFocus());
        assertEquals("http://127.0.0...", activity.searchText.getText().toString());
        keyboardMayBeMissing(() -> activity.searchText.requestFocus());
        // Regaining focus empties the field so the user can type a new address.
        assertEquals("", activity.searchText.getText().toString());

        // "A page title" has 12 characters, under the cut at 14, so it appears unshortened.
        activity.webController.mWebChromeClient.onReceivedTitle(activity.webView, "A page title");
        assertEquals("A page title", activity.searchText.getText().toString());
    }

    @Test
    public void navigationBarMovesThroughHistoryAndDimsItsButtons() {
        AppConfig.replaceflag_mHomeUrl = "http://127.0.0.1:8000/home.html";
        BrowserActivity activity = Browser.start(NEXT);
        android.webkit.WebView engine = engine(activity);
        // The shadow's history ends at NEXT with PAGE before it, so Back has one entry to return
        // to and Forward then has one to go to.
        shadowOf(engine).pushEntryToHistory(PAGE);
        shadowOf(engine).pushEntryToHistory(NEXT);
        ImageButton back = activity.findViewById(R.id.btnBack1);
        ImageButton forward = activity.findViewById(R.id.btnForward1);

        back.performClick();
        assertEquals(PAGE, activity.webView.getUrl());
        // The shadow doesn't fire page callbacks by itself. The button alphas are updated in
        // onPageFinished: 120 for a direction with no further history, 255 otherwise. At PAGE, the
        // first entry, Back dims and Forward stays bright.
        shadowOf(engine).getWebViewClient().onPageFinished(engine, PAGE);
        assertEquals(120, back.getImageAlpha());
        assertEquals(255, forward.getImageAlpha());

        forward.performClick();
        assertEquals(NEXT, activity.webView.getUrl());
        shadowOf(engine).getWebViewClient().onPageFinished(engine, NEXT);
        assertEquals(255, back.getImageAlpha());
        assertEquals(120, forward.getImageAlpha());

        // The "more" button reloads the current page; exactly one reload is recorded.
        activity.findViewById(R.id.btnMore).performClick();
        assertEquals(1, shadowOf(engine).getReloadInvocations());

        // home URL + "?" + hidden parameter name ("") + machine code
        activity.findViewById(R.id.btnHome1).performClick();
        assertEquals(AppConfig.replaceflag_mHomeUrl + "?" + ApkInstaller.getUniqueId(activity),
                activity.webView.getUrl());
    }

    @Test
    public void exitTellsToPressAgainOrAsksWithADialogWhoseOkFinishes() {
        BrowserActivity activity = Browser.start(PAGE);

        // With the exit dialog off, the first back press only shows the "press again" toast and
        // leaves the activity running.
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = false;
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = true;
        activity.findViewById(R.id.btnExit1).performClick();
        MessageDialog dialog = latestMessageDialog();
        assertTrue(dialog.isShowing());
        // In this dialog, the view with id cancel carries the OK text, and clicking it finishes
        // the activity.
        assertEquals(activity.getString(R.string.dialog_ok), text(dialog, R.id.cancel));
        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends one touch gesture at x 50: DOWN at y 0, MOVE events every 30 px, then UP at toY. For
     * toY 400 that makes 14 moves, at 0, 30, ... 390. All events share one timestamp.
     */
    static void drag(View view, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 0, 0));
        for (int y = 0; y <= toY; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void pullToRefreshUsesTheSecondWebViewAndCompletes() {
        AppConfig.replaceflag_IS_WEB_DOWNPULL = true;
        AppConfig.replaceflag_mHomeUrl = "http://127.0.0.1:8000/home.html";
        BrowserActivity activity = Browser.start(PAGE);
        // With pull-down enabled, the activity uses webview2 inside the pull-to-refresh frame and
        // hides webview1.
        assertEquals(R.id.webview2, activity.webView.getId());
        assertEquals(View.GONE, activity.findViewById(R.id.webview1).getVisibility());
        PtrClassicFrameLayout frame = activity.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());

        // Robolectric's clock stands still while a scroll step reposts itself: no scroll animation time.
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        drag(frame, 400);
        // After idling, the frame is in the refreshing state and the refresh handler has already
        // run.
        Browser.idle(100);
        assertTrue(frame.isRefreshing());
        // The handler reloads unless the URL ends with a hidden suffix; "" ends every URL, so it loads home.
        assertEquals(activity.homeUrl, activity.webView.getUrl());
        // By this point the refresh has been completed and the frame has closed, so the completion
        // must be posted within this time.
        Browser.idle(1500);
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void pullBeforeAnyPageHasLoadedLoadsHome() {
        AppConfig.replaceflag_IS_WEB_DOWNPULL = true;
        AppConfig.replaceflag_IS_SHOW_WELCOME = true; // its 3 s countdown: no page loaded yet
        BrowserActivity activity = Browser.start(PAGE);
        // The welcome countdown holds back the first load, so the web view has no URL yet. A pull
        // then has nothing to reload and loads home.
        assertNull(activity.webView.getUrl());
        PtrClassicFrameLayout frame = activity.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        drag(frame, 400);
        Browser.idle(100);
        assertEquals(activity.homeUrl, activity.webView.getUrl());
    }

    @Test
    public void linksOutsideTheInnerDomainsGoToTheBrowser() {
        BrowserActivity activity = Browser.start(PAGE);
        android.webkit.WebView engine = engine(activity);
        // Drains every intent started during startup, so the checks below see only intents started
        // by link handling.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the start's permission request
        }
        // With no app registered for the browser query yet, and innerDomain not set by this test,
        // an outside link stays in the WebView: the call returns false and nothing is started.
        assertFalse(shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, "http://other.org/a"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // openBrowser asks for apps answering Intent(hidden action) with a hidden category, both "",
        // and starts the first whose label contains a hidden name ("" is in every label).
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        browser.activityInfo.applicationInfo.packageName = "org.example.browser";
        // The ResolveInfo is registered below for exactly the query intent that openBrowser
        // builds, so the package manager returns it.
        browser.isDefault = true;
        Intent query = new Intent(Base64Utils.decodeBase64Text(""), null);
        query.addCategory(Base64Utils.decodeBase64Text(""));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(query, browser);

        AppConfig.replaceflag_innerDomain = "example.com,127.0.0.1";
        assertFalse(shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, NEXT));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, "http://other.org/a"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://other.org/a", started.getDataString());
        assertEquals("org.example.browser.Main", started.getComponent().getClassName());
        assertEquals(PAGE, activity.webView.getUrl());

        // An intent: link may not name one of the app's own screens.
        activity.startThirdpartyApp("intent:#Intent;component=shell.webapp.browser/.FileChooserActivity;end");
        // The intent is still started, but its component has been cleared to null.
        assertNull(shadowOf(activity).getNextStartedActivity().getComponent());
    }

    /**
     * A JsResult stub that records which of confirm or cancel the dialog called. answer stays null
     * until one of them is called.
     */
    static class Answer implements JsResult {
        String answer;

        @Override
        public void cancel() {
            answer = "cancel";
        }

        @Override
        public void confirm() {
            answer = "confirm";
        }
    }

    @Test
    public void pageDialogsAnswerThePage() {
        BrowserActivity activity = Browser.start(PAGE);
        com.tencent.smtt.sdk.WebChromeClient chrome = activity.webController.mWebChromeClient;

        Answer alert = new Answer();
        // The alert is shown as a MessageDialog with the page's message in content_text. Its sure
        // button confirms the result and dismisses the dialog.
        chrome.onJsAlert(activity.webView, PAGE, "Saved!", alert);
        MessageDialog dialog = latestMessageDialog();
        assertEquals("Saved!", text(dialog, R.id.content_text));
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("confirm", alert.answer);
        assertFalse(dialog.isShowing());

        Answer confirm = new Answer();
        chrome.onJsConfirm(activity.webView, PAGE, "Delete?", confirm);
        latestMessageDialog().findViewById(R.id.cancel).performClick();
        assertEquals("cancel", confirm.answer);

        // The prompt's text is hidden text ("") around the page's host. The X5 default it calls after
        // showing the dialog grants at once; the allow button grants once more.
        List<String> grants = new ArrayList<>();
        // Each grant through the callback is recorded as "origin allow retain", so the grant from
        // the button can be read back exactly.
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1:8000/",
                (origin, allow, retain) -> grants.add(origin + " " + allow + " " + retain));
        dialog = latestMessageDialog();
        assertEquals("127.0.0.1", text(dialog, R.id.content_text));
        // The default call has already added entries by now. Counting from here isolates the
        // single grant made by the allow button.
        int before = grants.size();
        dialog.findViewById(R.id.sure).performClick();
        assertEquals(before + 1, grants.size());
        assertEquals("http://127.0.0.1:8000/ true true", grants.get(before));

        List<String> answers = new ArrayList<>();
        // Every resource contains the hidden names (""), so it maps to no Android permission the user gave: denied.
        chrome.onPermissionRequest(new PermissionRequest() {
            public android.net.Uri getOrigin() {
                return android.net.Uri.parse(PAGE);
            }

            public String[] getResources() {
                return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            public void grant(String[] resources) {
                answers.add("grant");
            }

            public void deny() {
                answers.add("deny");
            }
        });
        // The request is denied once and never granted.
        assertEquals(Arrays.asList("deny"), answers);
    }

    @Test
    public void fullScreenVideoCoversThePageAndTurnsAndRestores() {
        // With video not kept inside the browser view and the direction button enabled, the custom
        // view goes onto the decor view next to a Button for turning the screen.
        AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER = false;
        AppConfig.replaceflag_IS_SHOW_DIRECTION = true;
        // launch returns the controller, which is needed later to deliver a configuration change
        // to the same activity.
        ActivityController<BrowserActivity> controller = Browser.launch(PAGE);
        BrowserActivity activity = controller.get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View video = new View(activity);
        // A one-element array, so the lambda can record that the custom-view callback ran.
        boolean[] hidden = {false};

        activity.webController.mWebChromeClient.onShowCustomView(video, () -> hidden[0] = true);
        Browser.idle(10);
        assertEquals(decor, video.getParent());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottomNavigateBar).getVisibility());

        // Takes the last Button among the decor view's direct children; the test expects the
        // direction button to be one of them.
        Button direction = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof Button) {
                direction = (Button) decor.getChildAt(i);
            }
        }
        // Each click flips MainApplication.isPortrait and requests the matching orientation: the
        // first click gives portrait, the second gives landscape.
        direction.performClick();
        assertTrue(MainApplication.isPortrait);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        direction.performClick();
        assertFalse(MainApplication.isPortrait);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // assertSame shows the activity handles the rotation itself instead of being recreated.
        // The video stays attached and the window keeps FLAG_FULLSCREEN.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        assertEquals(decor, video.getParent());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Hiding the custom view detaches the video and calls its callback. It also shows the web
        // view, progress bar and navigation bar again and removes the direction button.
        activity.webController.hideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavigateBar).getVisibility());
        assertNull(direction.getParent());
    }

    @Test
    public void textZoomComesFromTheSavedSize() {
        // commit writes synchronously, so the activity built next reads 150.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(ApkInstaller.KEY_TEXT_SIZE, 150).commit();
        assertEquals(150, Browser.start(PAGE).webView.getSettings().getTextZoom());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(ApkInstaller.KEY_TEXT_SIZE, 30).commit();
        // A saved size of 30 is refused. The activity uses AppGlobals.NORMAL instead and writes
        // that value back to the preferences, as the next assertion checks.
        assertEquals(AppGlobals.NORMAL, Browser.start(PAGE).webView.getSettings().getTextZoom());
        assertEquals(AppGlobals.NORMAL, PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getInt(ApkInstaller.KEY_TEXT_SIZE, 0));
    }
}
