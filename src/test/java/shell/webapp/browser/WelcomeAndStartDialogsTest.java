package shell.webapp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.browser.util.ConfigStore;

import dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec.ApkInstaller;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Welcome and laws, splash ad, tips dialog, machine registration. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAndStartDialogsTest {
    /** The code's own hidden key for the laws answer and the registration; the "agreed" value is the same "". */
    static final String KEY = Base64Utils.decodeBase64Text("");
    static final String URL = "http://127.0.0.1:8000/page.html";

    @Before
    @After
    public void clearConfig() {
        ConfigStore.cacheConfig.clear();
    }

    static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void lawsShowUntilAgreedThenTheHomePageLoadsAndTheAnswerSurvivesARestart() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = true;
        AppConfig.replaceflag_IS_SHOW_REGLAWS = true;
        AppConfig.replaceflag_mHomeUrl = "http://127.0.0.1:8000/home.html";
        // An unset key reads as "" (agreed); any other stored value means "not agreed".
        ConfigStore.SetConfig(app(), KEY, "not agreed");
        BrowserActivity activity = Browser.start("about:blank"); // not http(s): jump() loads the home page
        View laws = activity.findViewById(R.id.iv_Law);
        View lawPage = activity.findViewById(R.id.frmWebsite);
        assertEquals(View.VISIBLE, laws.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.counterDown).getVisibility());

        activity.findViewById(R.id.tv_disagree).performClick();
        assertEquals(activity.getString(R.string.bidibeafeah), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, laws.getVisibility());

        for (int link : new int[] {R.id.linkLaws, R.id.linkPrivate}) {
            activity.findViewById(link).performClick();
            assertEquals(View.VISIBLE, lawPage.getVisibility());
            activity.findViewById(R.id.btnCloseWeb).performClick();
            assertEquals(View.GONE, lawPage.getVisibility());
        }

        activity.findViewById(R.id.tv_agree).performClick();
        assertEquals(View.GONE, laws.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.divWebsite).getVisibility());
        assertTrue(activity.webView.getUrl().startsWith(AppConfig.replaceflag_mHomeUrl + "?"));

        // Restart: memory is gone, the app's start reads the stored answer back.
        ConfigStore.cacheConfig.clear();
        app().onCreate();
        assertEquals(KEY, ConfigStore.GetConfig(activity, KEY, "unset"));

        // clearing one setting keeps the others, in memory and after a restart
        ConfigStore.SetConfig(app(), "other", "kept");
        ConfigStore.ClearConfig(app(), KEY);
        assertEquals("unset", ConfigStore.GetConfig(activity, KEY, "unset"));
        ConfigStore.cacheConfig.clear();
        app().onCreate();
        assertEquals("unset", ConfigStore.GetConfig(activity, KEY, "unset"));
        assertEquals("kept", ConfigStore.GetConfig(activity, "other"));
    }

    @Test
    public void onceAgreedTheCountdownJumpsToTheWebsiteAfterThreeSeconds() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = true;
        AppConfig.replaceflag_IS_SHOW_REGLAWS = true;
        AppConfig.replaceflag_IS_SHOW_COUNTER = true;
        ConfigStore.SetConfig(app(), KEY, KEY); // agreed, as AcceptClickListener stores it
        BrowserActivity activity = Browser.start(URL);
        View welcome = activity.findViewById(R.id.divWelcome);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_Law).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.counterDown).getVisibility());

        Browser.idle(2700);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        Browser.idle(400);
        assertEquals(View.GONE, welcome.getVisibility());
        assertEquals(URL, activity.webView.getUrl());
    }

    @Test
    public void splashAdWithNoAdHidesTheWelcomeBeforeTheCountdown() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = true;
        AppConfig.replaceflag_IS_SHOW_AD = true;
        BrowserActivity activity = Browser.start(URL); // 100 ms: the stand-in has answered "no ad"
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());

        Browser.idle(5000); // the countdown and the splash timeout pass quietly
        assertEquals(URL, activity.webView.getUrl());
    }

    @Test
    public void tipsDialogShowsItsTextCancelsOnlyWhenAllowedAndOpensItsUrl() {
        AppConfig.replaceflag_IS_SHOW_TIPSDIALOG = true;
        AppConfig.replaceflag_TIPS_DIALOG_INFO = "Read the tips";
        AppConfig.replaceflag_TIPS_DIALOG_URL = "http://127.0.0.1:8000/tips.html";
        // openBrowser queries the hidden action and category (both "") and takes an app whose label contains a
        // hidden name (contains("") is true): install one browser for that query.
        Intent query = new Intent(KEY, null);
        query.addCategory(KEY);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.name = "com.example.Browser";
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        browser.activityInfo.packageName = browser.activityInfo.applicationInfo.packageName = "com.example";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(query, browser);

        BrowserActivity activity = Browser.start(URL);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof MessageDialog && tips.isShowing());
        assertEquals("Read the tips", text(tips, R.id.content_text));
        assertFalse(shadowOf(tips).isCancelable());

        tips.findViewById(R.id.sure).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppConfig.replaceflag_TIPS_DIALOG_URL, opened.getDataString());
        assertEquals("com.example.Browser", opened.getComponent().getClassName());

        AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = true;
        Browser.start(URL);
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    /** Starts with the licence check on, gives the code to the dialog's OK and checks the refusal shown then. */
    static void register(String code) {
        AppConfig.replaceflag_IS_SHOW_REGMACHINE = true;
        AppConfig.replaceflag_REGMACHINE_TIPS = "Register this machine";
        BrowserActivity activity = Browser.start(URL);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        assertEquals(ApkInstaller.getUniqueId(activity), ((EditText) form.getChildAt(0)).getText().toString());
        ((EditText) form.getChildAt(1)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Browser.idle(0); // the button's click goes through the dialog's handler
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, answer);
        assertTrue(answer.isShowing());
        assertFalse(shadowOf(answer).isCancelable()); // its only button exits: never clicked here
    }

    @Test
    public void registrationRefusesAWrongCodeAndAnExpiredOne() {
        // Codes are 6 upper-case hex digits: "WRONG!" can never pass the check.
        register("WRONG!");
        assertNotEquals(ApkInstaller.getUniqueId(app()), ConfigStore.GetConfig(app(), KEY));

        // Date part in the past: the expiry dialog, before any end date is stored.
        register("WRONG!20000101");
        assertEquals("unset", ConfigStore.GetConfig(app(), KEY, "unset"));
    }
}
