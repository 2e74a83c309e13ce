/*
 * Hosts the app's single-window browser: onCreate reads AppConfig switches to set orientation,
 * full screen, ads, dialogs and an optional welcome/consent screen, then a delayed message and
 * init() bind the X5 web view and its settings. jump() reveals the website area and loads either
 * the launch URL from the starting intent or the home URL with an id query parameter appended.
 * User input arrives through view listeners, EventBus messages and key events, and each funnels
 * into loadUrl()/formatUrl(). File uploads run through three ValueCallback fields, which
 * selectImage, the camera and the chooser fill and onActivityResult or releaseUplaod consume and
 * clear. Downloads go through isDownloadUrl and down(), and onDestroy tears down the handler, web
 * view and EventBus registration.
 */
package shell.webapp.browser;

import app.web.browser.webview.BrowserWebView;
import app.web.browser.webview.WebViewManager;
import dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec.ApkInstaller;
import app.webshell.browser.qrcode.activity.CameraChecker;
import com.sample.app.qrcode.activity.CaptureActivity;
import com.app.browser.util.SplashAdView;
import com.app.browser.util.ToastUtil;
import com.app.browser.util.AlertHelper;
import com.app.browser.util.AppUtils;
import com.app.browser.util.EventBusUtil;
import com.app.browser.util.RegistrationUtils;
import com.app.browser.util.AdManager;
import com.app.browser.util.PrefsUtil;
import com.app.browser.util.DownloadUtil;
import com.app.browser.util.ConfigStore;
import com.app.browser.util.WelcomeController;
import com.app.browser.util.UiUtils;
import com.app.browser.util.VersionChecker;
import com.app.browser.util.EventMessage;
import com.app.browser.util.PermissionRequester;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity whose lifecycle callbacks, listener classes and EventBus subscriber all share the
 * fields below, so most methods assume onCreate, initBtnListenser and init have already run.
 */
public class BrowserActivity extends Activity {

    /**
     * Upper bound given to the page-load progress bar, so progress values arrive as 0 to 100.
     */
    private static final int progressMax = 100;
    /** 字符串常量，用做日志的tag. */
    private static final String TAG = "==";
    /** 整型常量，文件选择的请求码. */
    public static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    /**
     * Request code checked in onRequestPermissionsResult; only results carrying this code update
     * hasPermission.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    public static final int NO_FLAGS = 0;
    private static final int DEFAULT_ONE = 1;
    private static final int MIN_SDK_VERSION = 14;
    /**
     * Static, so every instance of the activity shares it; exit() compares each back press against
     * it to implement the press-twice-to-quit window.
     */
    private static long lastBackPressTime = System.currentTimeMillis();
    /**
     * Permission names built from decoded constants, kept for callers elsewhere in the program.
     */
    static String[] storagePermissions = { Base64Utils.decodeBase64Text(""), Base64Utils.decodeBase64Text("") };
    /** 下载栏的添加、暂停按钮. */
    Button addButton, pauseButton;
    EditText searchText;
    ViewGroup welcomeView;
    RelativeLayout addLayout;

    ViewGroup websiteView;
    Uri cameraImageUri;
    View downloadView;
    TextView downloadInfoText;
    BrowserWebView webView;
    public Activity hostActivity;
    public WebViewManager webController;
    private BrowserWebView mainWebView;
    private ImageButton backButton, forwardButton, exitButton,homeButton, moreButton;
    private AlertDialog permissionDialog;
    private Button cancelButton;

    //welcome
    TextView agreeText,disagreeText,adInfoText,countDownText;
    /**
     * Holds the splash ad view created in initWelcome; it stays null when ads or the welcome
     * screen are disabled.
     */
    WelcomeController adLoader;
    ImageView welcomeImage;
    FrameLayout lawsFrame,websiteFrame;
    WebView lawWebView;
    /** 上传用的临时参数. */
    public ValueCallback<Uri> uploadCallbackLegacy;
    /**
     * Callback served by request code 0 in onActivityResult; releaseUplaod hands it an empty Uri
     * instead of null.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Multi-Uri upload callback; it takes priority over uploadCallbackLegacy in both the camera
     * and file-chooser branches.
     */
    public ValueCallback<Uri[]> uploadCallbackAboveL;
    private static final int DEFAULT_ZERO = 0;
    /**
     * Alpha for the back and forward buttons when there is no history in that direction; 255 is
     * used when navigation is possible.
     */
    private final int dimmedAlpha = 120;
    /** 按钮可用时的 alpha 取值. */
    private final int opaqueAlpha = 255;
    private final int ZERO_VALUE = 0;
    Uri photoUri;

    /** 启动时的URL. */
    private URL launchUrl;
    /**
     * Shared handler from UiUtils, separate from delayHandler and from the handler init() creates
     * for clipboard clearing.
     */
    Handler uiHandler = UiUtils.getHandler();
    /**
     * Filled in onCreate from AppConfig with an extra query parameter; jump() loads it when there
     * is no launch URL.
     */
    String homeUrl = "";
    boolean hasLoadedPage = false;
    private ProgressBar progressBar = null;
    /** 记录全屏状态. */
    private boolean fullScreenEnabled = false;

    int retryCount = DEFAULT_ZERO;
    private String id = Base64Utils.decodeBase64Text("");
    private ImageView qrCodeIcon;
    private boolean hasPermission = false;


    public void hideWelcome()
    {
        welcomeView.setVisibility(View.GONE);
    }

    /**
     * Treats the text as an address when it starts with either decoded prefix, compared in lower
     * case, or splits into more than two dot-separated parts. For example, "a.b.c" splits into
     * three parts and returns true, while "example.com" gives two parts and only passes through a
     * prefix match. Null and empty input return false, and formatUrl relies on this to choose
     * between loading and searching.
     */
    public static boolean isNetportUrl(String url) {
        if (url == null || url.equals(""))
            return false;
        else if (url.toLowerCase().startsWith(Base64Utils.decodeBase64Text("")))
            return true;
        else if (url.toLowerCase().startsWith(Base64Utils.decodeBase64Text("")))
            return true;
        else if (url.split("\\.").length > 2)
            return true;
        return false;
    }
    /**
     * Looks for installed apps that match a decoded action and category and launches the first
     * whose label, lower-cased with Locale.ROOT, contains any of three decoded substrings, sending
     * it the URL by explicit class name. If none matches, it falls back to a chooser, but only
     * when some activity can handle the view intent, so startActivity never gets an unresolvable
     * intent.
     */
    public static void openBrowser(Context mContext, String url) {

        PackageManager pm = mContext.getPackageManager();
        Intent homeIntent = new Intent(Base64Utils.decodeBase64Text(""), null);
        homeIntent.addCategory(Base64Utils.decodeBase64Text(""));
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(homeIntent, pm.MATCH_DEFAULT_ONLY);
        String action = Base64Utils.decodeBase64Text("");
        if (resolveInfos != null && resolveInfos.size() > 0) {
            for (ResolveInfo ri : resolveInfos) {

                String currentAppName = pm.getApplicationLabel(ri.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
                if (currentAppName.contains(Base64Utils.decodeBase64Text("")) || currentAppName.contains(Base64Utils.decodeBase64Text("")) || currentAppName.contains(Base64Utils.decodeBase64Text(""))) {

                    Intent intent2 = new Intent();
                    intent2.setAction(action);
                    intent2.setData(Uri.parse(url));
                    intent2.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                    mContext.startActivity(intent2);
                    return;
                }
            }
        }
        //如果找不到浏览器则弹出咨询框
        Intent intent2 = new Intent();
        intent2.setAction(action);
        intent2.setData(Uri.parse(url));
        if (intent2.resolveActivity(mContext.getPackageManager()) != null) {
            intent2.resolveActivity(mContext.getPackageManager());
            mContext.startActivity(Intent.createChooser(intent2, mContext.getString(R.string.choose_browser)));
        }
    }
    /**
     * Runs analytics initialisation only when an app key is configured, then the optional
     * permission prompt; onCreate calls it only once consent is known, either from storage or
     * because the welcome screen is off.
     */
    final void givePermissionEx() {
        if(!AppConfig.replaceflag_UMENG_APPKEY.equals(""))
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        if(AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD)
           AppUtils.givePermissionSimple(this, false);
    }
    /**
     * Order matters here: window features and flags are set before setContentView, EventBus
     * registration comes before any posted message can arrive, and delayHandler's delayed message
     * is what later drives web view setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.hostActivity = this;

        setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
        // A relaunch that only brings an existing task forward finishes at once, so a second copy
        // never repeats setup.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != NO_FLAGS) {
            finish();
            return;
        }
        // Consent is read from ConfigStore; when the welcome screen is disabled it is forced to
        // true so permissions and initialisation proceed without the consent step.
        boolean bretagree = ConfigStore.GetConfig(this,Base64Utils.decodeBase64Text(""),Base64Utils.decodeBase64Text("")).equals(Base64Utils.decodeBase64Text(""));
        if(AppConfig.replaceflag_IS_SHOW_WELCOME == false)
            bretagree = true;
        if(bretagree)
            givePermissionEx();

        if(AppConfig.replaceflag_IS_FULL_SCREEN)
        {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        UiUtils.setStatusBarColor(this, Color.parseColor(AppConfig.replaceflag_STATUSBARCOLOR));
        setContentView(R.layout.activity_browser);

        homeUrl = AppConfig.replaceflag_mHomeUrl;
        homeUrl += (homeUrl.contains("?") ? "&" : "?") + Base64Utils.decodeBase64Text("") + ApkInstaller.getUniqueId(this);

        EventBusUtil.register(this);
        Intent startingIntent = this.getIntent();
        if (startingIntent != null) {
            try {
                // Only http and https data from the starting intent become launchUrl; any other
                // failure resets it to null so jump() falls back to homeUrl.
                Uri startingData = startingIntent.getData();
                if (isWebScheme(startingData))
                    launchUrl = new URL(startingData.toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                launchUrl = null;
            }
        }
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB)
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
        }

        adInfoText = findViewById(R.id.txtAdInfo);

        welcomeView = findViewById(R.id.divWelcome);
        websiteView = findViewById(R.id.divWebsite);

        mainWebView = findViewById(R.id.webview1);
        if(!AppConfig.replaceflag_IS_ALLOW_CAPTURE)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);


        initBtnListenser();

        final PtrClassicFrameLayout ptrFrame = this.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // Exactly one of the plain web view and the pull-to-refresh frame is shown; init() picks
        // webview2 or webview1 under the same flag so the visible view is the one that gets
        // configured.
        mainWebView.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.GONE : View.VISIBLE);
        ptrFrame.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.VISIBLE : View.GONE);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PullRefreshHandler(this, ptrFrame));
        // delayHandler is a field initialised during construction, so it exists here even though
        // it is declared after this method; the message is sent 10 ms later.
        delayHandler.sendEmptyMessageDelayed(1, 10);

        if(AppConfig.replaceflag_IS_SHOW_AD) {
            AdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);
        }

        if (AppConfig.replaceflag_IS_SHOW_TIPSDIALOG)
            AlertHelper.show(this, AppConfig.replaceflag_TIPS_DIALOG_INFO, AppConfig.replaceflag_TIPS_DIALOG_URL, AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG);
        if (AppConfig.replaceflag_IS_SHOW_CHECKVERSION)
            VersionChecker.show(this, AppConfig.replaceflag_CHECKVERSION_URL, AppConfig.replaceflag_CHECKVERSION_EVERYTIME);

        if (AppConfig.replaceflag_IS_SHOW_REGMACHINE)
            RegistrationUtils.show(this, AppConfig.replaceflag_REGMACHINE_TIPS, AppConfig.replaceflag_REGMACHINE_SECRET);

        // Parses the popup span as minutes; a value of 0 or less disables the repeating video ad,
        // and a non-numeric value would throw here.
        if(Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) > 0 )
            PopVideoAd();

        welcomeView.setVisibility(AppConfig.replaceflag_IS_SHOW_WELCOME ? View.VISIBLE : View.GONE);

        EditText editText = new EditText(this);
        editText.setOnTouchListener(new PassThroughTouchListener(this));

        downloadInfoText = findViewById(R.id.mSingleDownloadInfoLabel);
        addButton = findViewById(R.id.mSingleDownloadAddBtn);
        pauseButton = findViewById(R.id.mSingleDownloadPauseBtn);
        cancelButton = findViewById(R.id.mSingleDownloadCancelBtn);
        downloadView = findViewById(R.id.divDownload);


        if(!AppConfig.replaceflag_IS_ALLOW_CAPTURE)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Without the welcome screen, setup ends here, and the welcome fields below stay null.
        if(!AppConfig.replaceflag_IS_SHOW_WELCOME)
            return;
        addLayout = findViewById(R.id.rl_add);
        welcomeImage = findViewById(R.id.iv_welcome);
        lawWebView = findViewById(R.id.webLaw);
        lawsFrame = findViewById(R.id.iv_Law);
        disagreeText = findViewById(R.id.tv_disagree);
        agreeText = findViewById(R.id.tv_agree);
        websiteFrame = findViewById(R.id.frmWebsite);
        countDownText = findViewById(R.id.counterDown);
        // The welcome and ad flow starts right away when consent exists or the laws page is not
        // required; otherwise the laws frame is shown and the countdown hidden until the user
        // agrees.
        if(bretagree || !AppConfig.replaceflag_IS_SHOW_REGLAWS){
            if(lawsFrame != null)
                lawsFrame.setVisibility(View.GONE);
            initWelcome();
        }
        else{
            if(countDownText != null)
                countDownText.setVisibility(View.GONE);
            if(lawsFrame != null)
                lawsFrame.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.tv_disagree).setOnClickListener(new ToastClickListener(this));
        findViewById(R.id.tv_agree).setOnClickListener(new AcceptClickListener(this));
        findViewById(R.id.iv_welcome).setOnClickListener(new LawAgreeClickListener(this,bretagree));
        findViewById(R.id.counterDown).setOnClickListener(new AgreeLawClickListener(this,bretagree));
        findViewById(R.id.linkLaws).setOnClickListener(new ShowLawWebViewListener(this));
        findViewById(R.id.linkPrivate).setOnClickListener(new ShowWebViewListener(this));
        findViewById(R.id.btnCloseWeb).setOnClickListener(new HideFrameClickListener(this));
        countDownText.setVisibility(View.GONE);
        // Equivalent to consent given or laws not required; the 3000 ms countdown, ticking every
        // 1000 ms, drives the switch from the welcome screen to the website.
        if(AppConfig.replaceflag_IS_SHOW_REGLAWS && bretagree || !AppConfig.replaceflag_IS_SHOW_REGLAWS)
        {
            countDownText.setVisibility(AppConfig.replaceflag_IS_SHOW_COUNTER ? View.VISIBLE : View.GONE);
            new JumpCountDownTimer(this, 3000, 1000).start();
        }
    }

    Handler delayHandler = new MessageHandler(this);

    /**
     * Returns true only when access is already granted. On API 30 and up it checks all-files
     * access, on API 23 to 29 a runtime permission, and below that it always grants. When access
     * is missing it replaces any open dialog with a new prompt and returns false; a later grant
     * arrives through onRequestPermissionsResult or the listeners and is not reflected in this
     * return value.
     */
    public boolean checkPermission(){

        hasPermission = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(!Environment.isExternalStorageManager()){
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(R.string.storage_permission_message)
                        .setNegativeButton(R.string.dialog_cancel, new DismissClickListener(this))
                        .setPositiveButton(R.string.dialog_ok, new OpenIntentClickListener(this))
                        .create();
                permissionDialog.show();
            }
            else
                hasPermission = true;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Base64Utils.decodeBase64Text("")) != PackageManager.PERMISSION_GRANTED) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(R.string.storage_permission_message)
                        .setPositiveButton(R.string.dialog_ok, new PermissionRequestListener(this))
                        .create();
                permissionDialog.show();
            } else {
                hasPermission = true;
            }
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * Shows the download bar and fires the add button straight away, so the DownloadClickListener
     * built for this URL starts work at once; the cancel and pause buttons get fresh listeners on
     * each call.
     */
    public void down(String downurl)
    {
        downloadView.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new DownloadClickListener(this,downurl));
        addButton.performClick();
        cancelButton.setOnClickListener(new PauseDownloadListener(this));
        pauseButton.setOnClickListener(new PauseDownloadClickListener(this));
    }

    /**
     * If the laws page is required but consent is still missing, the activity restarts itself and
     * finishes, so the splash ad loads only after agreement.
     */
    private void initWelcome(){
        if(AppConfig.replaceflag_IS_SHOW_REGLAWS){
            boolean bretagree = ConfigStore.GetConfig(this,Base64Utils.decodeBase64Text(""),Base64Utils.decodeBase64Text("")).equals(Base64Utils.decodeBase64Text(""));
            if(bretagree == false)
            {
                startActivity(new Intent(this, BrowserActivity.class));
                finish();
                return;
            }
        }

        if(AppConfig.replaceflag_IS_SHOW_AD){
            adLoader = new SplashAdView(BrowserActivity.this);
            adLoader.load(addLayout);
        }
    }
    /**
     * Needs init() to have assigned webView first. It prefers the launch URL over homeUrl and
     * swaps the welcome area for the website area.
     */
    final void jump() {
            websiteView.setVisibility(View.VISIBLE);
            if (launchUrl == null)
                webView.loadUrl(homeUrl);
            else
                webView.loadUrl(launchUrl.toString());
            welcomeView.setVisibility(View.GONE);
    }

    /**
     * Converts the span from minutes to milliseconds; for example, "5" gives 5 * 1000 * 60 =
     * 300000 ms, with one tick per second for AdCountDownTimer.
     */
    private void PopVideoAd() {

        if (AppConfig.replaceflag_IS_SHOWADTIME)
            adInfoText.setVisibility(View.VISIBLE);

        new AdCountDownTimer(this, Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) * 1000 * 60, 1000).start();

    }

    /**
     * Splits a count of seconds into hours, minutes and seconds and leaves out zero hour and
     * minute parts. For example, 3725 gives 62 minutes and 5 seconds, then 1 hour and 2 minutes,
     * so the output is 1, 2 and 5, each followed by its decoded unit suffix; seconds always
     * appear, even when they are 0.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        //秒 
        second = l.intValue();
        if (second >= 60) {
            minute = second / 60;           //取整 
            second = second % 60;           //取余 
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour > 0 ? hour + Base64Utils.decodeBase64Text("") : "") + (minute > 0 ? minute + Base64Utils.decodeBase64Text("") : "") + second + Base64Utils.decodeBase64Text("");
    }
    /**
     * Runs the permission helper before showing the source dialog, so the camera and file choices
     * follow the prompt.
     */
    public void openImageChooserActivity() {
        AppUtils.givePermission(this);
        selectImage();
    }

    /**
     * Request code that onActivityResult uses to deliver cameraImageUri to the pending upload
     * callback.
     */
    private static final int CAMERA_CALLBACK = 11;
    //----打开相机处理----
    final void openCarcme() {

        // The output file is named from the current time in milliseconds under the app files
        // directory; an existing file with that name is deleted first, while a missing one gets
        // its parent directories created.
        Intent intent = new Intent(Base64Utils.decodeBase64Text(""));
        // 拍照后图片要保存的文件
        File storageDir = new File(getFilesDir(), System.currentTimeMillis() + Base64Utils.decodeBase64Text(""));
        if (!storageDir.exists()) {
            storageDir.getParentFile().mkdirs();
        } else if (storageDir.exists()) {
            // 已经存在清空掉
            storageDir.delete();
        }
        try {
            intent = new Intent(Base64Utils.decodeBase64Text(""));
            // The capture target is exposed through FileProvider with an authority of the package
            // name plus a decoded suffix; if this or the launch fails, the pending upload
            // callbacks are released so the page is not left waiting.
            cameraImageUri = FileProvider.getUriForFile(BrowserActivity.this,
                    getPackageName() + Base64Utils.decodeBase64Text(""),
                    storageDir);
            //设置拍照相机图片保存路径
            intent.putExtra(Base64Utils.decodeBase64Text(""), cameraImageUri);
            startActivityForResult(intent, CAMERA_CALLBACK);
        } catch (Exception e) {
            ToastUtil.showLongToast(BrowserActivity.this, e.getMessage());
            releaseUplaod();
        }
    }

    /**
     * Builds a new time-based name in the files directory and registers that path with the media
     * store.
     */
    private void afterOpenCamera() {
        File cameraFile = new File(getFilesDir(), System.currentTimeMillis() + Base64Utils.decodeBase64Text(""));
        addImageGallery(cameraFile); // 添加到系统相册
    }

    /**
     * Inserts one row into the external images table with two decoded column keys, one holding the
     * absolute path.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(Base64Utils.decodeBase64Text(""), file.getAbsolutePath());
        values.put(Base64Utils.decodeBase64Text(""), Base64Utils.decodeBase64Text(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    /**
     * Both chooser variants use FILE_CHOOSER_REQUEST_CODE, so onActivityResult routes their
     * results the same way, single or multiple.
     */
    final void openFileChooseProcess() {
        Intent i = new Intent(Base64Utils.decodeBase64Text(""));
        i.addCategory(Base64Utils.decodeBase64Text(""));
        i.setType(Base64Utils.decodeBase64Text(""));
        startActivityForResult(Intent.createChooser(i, Base64Utils.decodeBase64Text("")), FILE_CHOOSER_REQUEST_CODE);
    }

    final void openFilesChooseProcess() {
        Intent i = new Intent(Base64Utils.decodeBase64Text(""));
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, Base64Utils.decodeBase64Text("")), FILE_CHOOSER_REQUEST_CODE);

    }

    /**
     * 弹出选项 相机和本地图片
     */
    protected void selectImage() {
        // The dialog items are camera, album and file in that order, and ChooseSourceListener
        // receives the chosen index.
        String[] choices  = {getString(R.string.image_source_camera), getString(R.string.image_source_album), getString(R.string.image_source_file)};
        new AlertDialog.Builder(this)
                .setItems(choices, new ChooseSourceListener(this))
                .setOnCancelListener(new UploadCancelListener(this)).show();
    }


    /**
     * Resolves every pending upload callback and then nulls it, so a later onActivityResult cannot
     * deliver to it again. The request-code-0 callback gets an empty Uri while the other two get
     * null.
     */
    final void releaseUplaod()
    {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(Uri.parse(""));
            uploadCallback = null;
        }
        if (uploadCallbackAboveL != null) {
            uploadCallbackAboveL.onReceiveValue(null);
            uploadCallbackAboveL = null;
        }
        if (uploadCallbackLegacy != null) {
            uploadCallbackLegacy.onReceiveValue(null);
            uploadCallbackLegacy = null;
        }

    }

    /**
     * A RESULT_OK result is routed by request code: 0 goes to uploadCallback and CAMERA_CALLBACK
     * sends cameraImageUri to the array callback first, else the single one. RESULT_CANCELED
     * releases all callbacks, which makes the file-chooser block below return early. The
     * file-chooser block runs for both outcomes and delivers null when the result is not OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, Base64Utils.decodeBase64Text("") + requestCode + Base64Utils.decodeBase64Text("")
                + resultCode + Base64Utils.decodeBase64Text("") + data);
        if (resultCode == RESULT_OK) {

            Uri result = null;
            if (requestCode == DEFAULT_ZERO) {
                if (uploadCallback != null) {
                    if (data != null && resultCode == RESULT_OK)
                        result = data.getData();

                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            } else if (requestCode == CAMERA_CALLBACK) { // 相机
                if (uploadCallbackAboveL != null) {
                    // 大于android 5.0 拍照调用方法
                    uploadCallbackAboveL.onReceiveValue(new Uri[] { cameraImageUri });
                    uploadCallbackAboveL = null;
                } else if (uploadCallbackLegacy != null) {
                    // 小于5.0
                    uploadCallbackLegacy.onReceiveValue(cameraImageUri);
                    uploadCallbackLegacy = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            releaseUplaod();
        }
        // When both callbacks are already null, there is nothing to deliver, so the method
        // returns.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (uploadCallbackLegacy == null && uploadCallbackAboveL == null)
                return;

            Uri result = null;
            if (data != null && resultCode == RESULT_OK)
                result = data.getData();

            if (uploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadCallbackLegacy != null) {
                uploadCallbackLegacy.onReceiveValue(result);
                uploadCallbackLegacy = null;
            }
        }
    }

    /**
     * Builds one Uri per ClipData item for multi-select. If the intent also carries a data string,
     * that single Uri replaces the ClipData array. A missing intent or a result that is not OK
     * delivers null, and the callback is always cleared afterwards.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[] { Uri.parse(dataString) };
            }
        }
        uploadCallbackAboveL.onReceiveValue(results);
        uploadCallbackAboveL = null;
    }
    /**
     * Reads the stored flag with default false and passes it to fullScreen.
     */
    public void checkFullScreen() {
        fullScreenEnabled = PrefsUtil.getBoolean(this, "", false);
        fullScreen(fullScreenEnabled);
    }

    /**
     * The bars are toggled only when AppConfig shows them at all, while the progress bar and
     * status bar always follow the flag.
     */
    public void showFullScreen(boolean isFullScreen)
    {
        if(AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR)
            findViewById(R.id.topSearchBar).setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        if(AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR)
            findViewById(R.id.bottomNavigateBar).setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        findViewById(R.id.progressBar1).setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        setStatusBarVisibility(!isFullScreen);

    }

    /**
     * setFlags with FLAG_FULLSCREEN as the mask sets only that bit: passing NO_FLAGS clears it and
     * passing FLAG_FULLSCREEN sets it.
     */
    private void setStatusBarVisibility(boolean isVisible) {
        int flag = isVisible ? NO_FLAGS : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        hostActivity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void fullScreen(boolean fullScreen) {

    }

    public boolean isFullScreenMode() {
        return fullScreenEnabled;
    }

    /**
     * Created lazily and added once to the decor view, filling the window; later calls reuse the
     * same container.
     */
    private void initVedioView() {
        if (videoContainer == null) {
            videoContainer = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            ViewGroup rootsence = (ViewGroup) getWindow().getDecorView();
            rootsence.addView(videoContainer, params);
        }
    }

    private LinearLayout videoContainer;
    /**
     * Takes alpha 255 when that navigation direction has history and 120 otherwise, so the buttons
     * look dimmed rather than disabled.
     */
    final void changGoForwardButton(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack())
            backButton.setAlpha(opaqueAlpha);
        else
            backButton.setAlpha(dimmedAlpha);
        if (view.canGoForward())
            forwardButton.setAlpha(opaqueAlpha);
        else
            forwardButton.setAlpha(dimmedAlpha);
    }

    /** 系统物理返回键, 后退历史网页或退出. */
    @Override
    public void onBackPressed() {
        // A back press steps back through page history first and reaches exit() only when there is
        // none.
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            exit();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait forces the status bar visible and landscape hides it; the two flags are swapped
        // so they never both apply.
        switch (newConfig.orientation){
            // 竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            // 横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /** 退出时二次确认. */
    public void exit() {
        // Without the exit dialog, the first press shows a toast and records the time, and a
        // second press within 2000 ms finishes the activity and ends the process.
        if(!AppConfig.replaceflag_IS_SHOW_EXITDIALOG) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return;
        }

        // With ads on, an AdDialog is used only when an express ad is available; otherwise a plain
        // confirmation dialog is shown.
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            TTNativeExpressAd exitAd = AdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);
            if (exitAd != null) {
                AdDialog dialog = new AdDialog(this);
                dialog.setPositiveButton(getString(R.string.exit_app), new FinishDialogListener(this));
                dialog.setAd(exitAd);
                dialog.show();
            } else {
                new MessageDialog(this)
                        .setTitleEx(hostActivity.getString(R.string.dialog_title)).setMessageEx(getString(R.string.exit_confirm_message))
                        .setNegativeButton(hostActivity.getString(R.string.dialog_ok), new FinishOnClickListener(this))
                        .setPositiveButton(getString(R.string.exit_confirm), new AdDialogClickListener(this)).show();

            }
        } else {
            new MessageDialog(this)
                    .setTitleEx(hostActivity.getString(R.string.dialog_title)).setMessageEx(getString(R.string.exit_confirm_message))
                    .setNegativeButton(hostActivity.getString(R.string.dialog_ok), new FinishDialogListener(this))
                    .setPositiveButton(getString(R.string.exit_confirm), new AddAdListener(this)).show();
        }
    }

    /**
     * 收到网页的title时, 调用此方法.
     */
    public void onReceivedTitle(String title) {
        // Puts the page title into the address box, and titles containing any of four decoded
        // markers cause a decoded URL to load instead.
        searchText.setText(title);
        if (title.contains(Base64Utils.decodeBase64Text("")) || title.contains(Base64Utils.decodeBase64Text("")) || title.contains(Base64Utils.decodeBase64Text("")) || title.contains(Base64Utils.decodeBase64Text("")))
            webView.loadUrl(Base64Utils.decodeBase64Text(""));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the first grant result is checked; an empty result array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                } else {
                    hasPermission = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause(){
        super.onPause();
    }

    /** 网页加载进度. */
    private void initProgressBar() {
        // Caps progress at progressMax, and a failure to load the custom drawable keeps the
        // default one.
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setMax(progressMax);
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_drawable);
            progressBar.setProgressDrawable(drawable);
        } catch (Exception e) {

        }
    }

    /**
     * Sets the primary clip back and then sets the text to null; any exception from the clipboard
     * service is ignored.
     */
    public void clearClipboard() {
        ClipboardManager mClipMgr = (ClipboardManager) getSystemService(Base64Utils.decodeBase64Text(""));
        if (mClipMgr != null) {
            try {
                ClipData d = mClipMgr.getPrimaryClip();
                mClipMgr.setPrimaryClip(d);
                mClipMgr.setText(null);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Chooses the same web view that onCreate made visible, sets its page, download and client
     * hooks, creates the WebViewManager, and applies the settings. When there is no welcome
     * screen, it loads the first page immediately through jump().
     */
    final void init() {
        if(AppConfig.replaceflag_IS_WEB_DOWNPULL)
            webView = findViewById(R.id.webview2);
        else
            webView = findViewById(R.id.webview1);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);

        // 禁止复制
        if (!AppConfig.replaceflag_IS_CAN_COPY) {
            webView.setOnLongClickListener(new ConsumeLongClickListener(this));

            Handler handler = new Handler();
            // 延迟2秒,清除粘贴板
            handler.postDelayed(new ClipboardClearRunnable(this, handler), 2000);
        }

        // 显示进度条.
        initProgressBar();
        webView.setWebViewPage(this);

        webView.setDownloadListener(new BrowserDownloadListener(this));

        // WebViewManager receives the progress bar created by initProgressBar just above, so that
        // call must come first.
        webController = new WebViewManager(this, webView, progressBar, hostActivity);
        AppUtils.saveBitmap(this,webView);

        initProgressBar();

        webView.setWebViewClient(new BrowserWebViewClient(this));
        WebSettings settings = webView.getSettings();

        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);

        settings.setAppCacheEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);

        settings.setDisplayZoomControls(false);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // The app cache size is unbounded, and the cache, database and geolocation paths are
        // private app directories named by decoded constants.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(this.getDir(Base64Utils.decodeBase64Text(""), MODE_PRIVATE).getPath());
        settings.setDatabasePath(this.getDir(Base64Utils.decodeBase64Text(""), MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(this.getDir(Base64Utils.decodeBase64Text(""), MODE_PRIVATE).getPath());

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        if(!AppConfig.replaceflag_IS_SHOW_WELCOME)
            jump();

        long start = System.currentTimeMillis();


        String result = Base64Utils.decodeBase64Text("") + (System.currentTimeMillis() - start);
        TbsLog.d(Base64Utils.decodeBase64Text(""), result);

        // createInstance must run before getInstance().sync(), because getInstance depends on that
        // instance.
        CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Sends a bundle of two booleans and the integer 2 to an X5 misc method, but only when the X5
     * extension is present; the system WebView fallback skips it.
     */
    private void enableX5FullscreenFunc() {

        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(Base64Utils.decodeBase64Text(""), true);
            data.putBoolean(Base64Utils.decodeBase64Text(""), false);
            data.putInt(Base64Utils.decodeBase64Text(""), 2);
            webView.getX5WebViewExtension().invokeMiscMethod(Base64Utils.decodeBase64Text(""), data);
        }
    }
    /**
     * Parses the URL as an intent URI, adds the browsable category and clears the component and
     * selector, so resolution depends only on action, category and data. If nothing resolves, it
     * builds a fallback intent from a decoded action, with a separate branch for URLs containing a
     * decoded marker. Failures are logged rather than thrown.
     */
    final void startThirdpartyApp(String url) {
        try {

            Intent uriIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            uriIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            uriIntent.setComponent(null);
            uriIntent.setSelector(null);
            if (getPackageManager().resolveActivity(uriIntent, 0) == null) {
                if (url.contains(Base64Utils.decodeBase64Text(""))) {
                    uriIntent = new Intent(Base64Utils.decodeBase64Text(""));
                    uriIntent.setData(Uri.parse(url));
                } else
                    uriIntent = new Intent(Base64Utils.decodeBase64Text(""), Uri.parse(url));
            }
            startActivity(uriIntent);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }
    /**
     * True when the URL starts with any of four decoded prefixes.
     */
    final boolean urlCanLoad(String url) {
        return url.startsWith(Base64Utils.decodeBase64Text("")) || url.startsWith(Base64Utils.decodeBase64Text("")) || url.startsWith(Base64Utils.decodeBase64Text("")) || url.startsWith(Base64Utils.decodeBase64Text(""));
    }

    /**
     * 对标题栏上的按钮, 添加点击事件的监听器.
     */
    private void initBtnListenser() {
        // These fields must be set before changGoForwardButton or onReceivedTitle run, because
        // both use them without null checks.
        backButton = findViewById(R.id.btnBack1);
        forwardButton = findViewById(R.id.btnForward1);

        exitButton = findViewById(R.id.btnExit1);
        homeButton = findViewById(R.id.btnHome1);
        searchText = findViewById(R.id.search_text);
        moreButton = findViewById(R.id.btnMore);
        qrCodeIcon = findViewById(R.id.QR_code_icon);

        // Bar visibility follows AppConfig, and showFullScreen later toggles only the bars enabled
        // here.
        findViewById(R.id.topSearchBar).setVisibility(AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR ? View.VISIBLE : View.GONE);

        backButton.setOnClickListener(new BackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));

        searchText.setOnKeyListener(new EnterKeyListener(this));

        moreButton.setOnClickListener(new ReloadClickListener(this));

        searchText.setOnFocusChangeListener(new UrlFocusChangeListener(this));
        searchText.addTextChangedListener(new InputTextWatcher(this));

        homeButton.setOnClickListener(new AdRefreshListener(this));
        exitButton.setOnClickListener(new ExitListener(this));

        qrCodeIcon.setOnClickListener(new CameraClickListener(this));
    }
    final void openCamera()
    {
        if (CameraChecker.isCameraCanUse())
            this.startActivity(new Intent(this, CaptureActivity.class));
        else
            Toast.makeText(this, this.getString(R.string.camera_unavailable), Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // appReadyFlag is consumed by the first back key that sees it set. That press restores the
        // configured orientation and leaves full screen, and it navigates back only when
        // in-browser full video is enabled. The else belongs to the inner canGoBack check, so with
        // in-browser video off the event falls through to the final super call.
        if (keyCode == KeyEvent.KEYCODE_BACK && MainApplication.appReadyFlag) {
            MainApplication.appReadyFlag = false;
            setRequestedOrientation( AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
            showFullScreen(false);

            if(AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER)
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                if(Integer.parseInt(Build.VERSION.SDK)>=Build.VERSION_CODES.JELLY_BEAN) changGoForwardButton(webView);
                return true;
            }
            else
                return super.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Hands the permission request, with one decoded permission name, to PermissionRequester,
     * which reports back through BrowserCallback.
     */
    final void requestPermissions() {
        PermissionRequester.requestPermissions(this, new BrowserCallback(this), Base64Utils.decodeBase64Text(""));
    }
    /**
     * Ignored until init() has assigned webView, so EventBus load requests that arrive earlier are
     * dropped.
     */
    public void loadUrl(String url) {
        if (webView == null)
            return;
        webView.loadUrl(this.formatUrl(url));

        webView.requestFocus();
    }
    /**
     * For address-like input, each prefix block strips every match with replaceAll, which treats
     * the prefix as a regular expression, and then puts the prefix back once. The two www-style
     * blocks re-prefix with the http prefix. At the end, the http prefix is added if neither
     * scheme prefix is present. Other input is appended to the configured search-engine prefix,
     * for example "hello" becomes that prefix followed by "hello", while null leaves the result
     * empty.
     */
    public String formatUrl(String url) {
        String mURL = "";
        if (isNetportUrl(url)) {
            mURL = url;
            String preHttp = Base64Utils.decodeBase64Text("");
            if (mURL != null) {
                if (mURL.contains(preHttp)) {
                    url = mURL.replaceAll(preHttp, "");
                    if (!url.equals(""))
                        mURL = preHttp + url;
                }
            }
            String preHttps = Base64Utils.decodeBase64Text("");
            if (mURL != null) {
                if (mURL.contains(preHttps)) {
                    url = mURL.replaceAll(preHttps, "");
                    if (!url.equals(""))
                        mURL = preHttps + url;
                }
            }
            String prefWww = Base64Utils.decodeBase64Text("");
            if (mURL != null) {
                if (mURL.contains(prefWww)) {
                    url = mURL.replaceAll(prefWww, "");
                    if (!url.equals(""))
                        mURL = preHttp + url;
                }
            }
            String preWww = Base64Utils.decodeBase64Text("");
            if (mURL != null) {
                if (mURL.contains(preWww)) {
                    url = mURL.replaceAll(preWww, "");
                    if (!url.equals(""))
                        mURL = preHttp + url;
                }
            }

            if (!mURL.contains(preHttp) && !mURL.contains(preHttps))
                mURL = preHttp + mURL;
        } else {
            if (url != null)
            mURL = AppConfig.replaceflag_search_engine_baidu + url;
        }
        return mURL;
    }

    /**
     * Delivered on the main thread. The three codes are checked independently rather than as
     * else-if, so one message matches at most one of them only because the codes differ.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(EventMessage<String> eventMessage) {
        if (eventMessage.getCode() == MainApplication.loadUrlCode) {
            loadUrl(eventMessage.getData());
        }
        if (eventMessage.getCode() == MainApplication.popVideoAdCode) {
            PopVideoAd();
        }
        if (eventMessage.getCode() == MainApplication.checkVerticalCode) {
            checkVertical();
        }
    }

    private void checkVertical() {
        // Runs for 1500 ms with a tick every 500 ms.
        new OrientationTimer(this, 1500, 500).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            // Loads a new http or https intent into the existing web view; other schemes, or a
            // call made before init(), are ignored.
            if (webView != null&& null!=intent.getData() && isWebScheme(intent.getData())) {
                webView.loadUrl(intent.getData().toString());
            }
        }
    }

    /**
     * Matches http and https case-insensitively, and returns false for a null Uri or a Uri without
     * a scheme.
     */
    private static boolean isWebScheme(Uri uri) {
        if (uri == null)
            return false;
        String scheme = uri.getScheme();
        return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
    }
    /**
     * For URLs with a decoded prefix, it wraps the URL twice in decoded script text and posts a
     * ReloadTask on the web view's own queue, so the script runs on its thread.
     */
    private void downBlobUrl(String url) {

        if (url.startsWith(Base64Utils.decodeBase64Text(""))) {
            String postBlob = Base64Utils.decodeBase64Text("") + url + Base64Utils.decodeBase64Text("") + url + Base64Utils.decodeBase64Text("");
            String jsCode = Base64Utils.decodeBase64Text("") + postBlob;
            webView.post(new ReloadTask(this, jsCode));
        }
    }


    /**
     * Returns false when downloads are disabled, when a GET request fails, or when the first
     * decoded response header is missing or contains a decoded marker. Blob-style URLs skip the
     * network check. Otherwise another header is recorded with DownloadUtil.putEndLocalName and a
     * prompt is posted to the main thread. The request blocks the calling thread.
     */
    public boolean isDownloadUrl(Context context, String url) {

        if(!AppConfig.replaceflag_IS_ALLOW_DOWNLOAD) {
            DownloadUtil.showToast(context, context.getString(R.string.download_not_allowed));
            return false;
        }

        if (url.startsWith(Base64Utils.decodeBase64Text("")))
        {
            DownloadUtil.showToast(this, context.getString(R.string.blob_download_start));
            downBlobUrl(url);
            return true;
        }

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // getHeaderFields opens the connection and waits for the response, so network errors
            // surface here and are caught below, which returns false.
            Map<String,List<String>> headerfields = connection.getHeaderFields();
            List<String> tlist = headerfields.get(Base64Utils.decodeBase64Text(""));
            if(tlist == null || tlist.toString().contains(Base64Utils.decodeBase64Text(""))){
                connection.disconnect();
                return false;
            }
            tlist = headerfields.get(Base64Utils.decodeBase64Text(""));
            if(tlist != null)
                DownloadUtil.putEndLocalName(url,tlist.toString());
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        UiUtils.runInMainThread(new DownloadPromptRunnable(this,context,url));

        return true;
    }

    @Override
    protected void onDestroy() {
        if(delayHandler != null)
            delayHandler.removeCallbacksAndMessages(null);
        if (webView != null)
            webView.destroy();
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

}
