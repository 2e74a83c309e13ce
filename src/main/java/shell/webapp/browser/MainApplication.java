/*
 * Application entry point that sets up app-wide state before any activity runs. It installs
 * MultiDex, loads AppConfig and starts the downloader, and it pre-initialises Umeng analytics when
 * a key is set. It then publishes the instance, the main thread id, a main-thread Handler and the
 * display density through static getters. These fields are set in onCreate, so reading them
 * earlier gives null or zero, and getInstance throws.
 */
package shell.webapp.browser;

import com.app.browser.util.ConfigStore;
import com.app.browser.util.DownloadUtil;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

public class MainApplication extends Application {
    public static int loadUrlCode = 33221;
    public static int popVideoAdCode = 33231;
    public static int checkVerticalCode = 332341;
    public static boolean appReadyFlag = true;
    public static boolean isPortrait;
    private static MainApplication instance;
    private static int mainThreadTid;
    private static Handler mainHandler;
    public static float displayDensity;

    public static Handler getHandler() {
        return mainHandler;
    }

    public static Context getContext() {
        return getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadTid;
    }

    public static MainApplication getInstance() {
        // Throws rather than returning null, so a caller that runs before onCreate fails at once
        // instead of later.
        if (instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Must run here, before onCreate, so that classes in secondary dex files can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init();
        FileDownloader.init(getApplicationContext());
        // Umeng pre-init is skipped when the configured app key is empty.
        if (!AppConfig.replaceflag_UMENG_APPKEY.equals("")) {
            UMConfigure.preInit(this, AppConfig.replaceflag_UMENG_APPKEY, getString(R.string.jbafgjbaeig));
        }
        instance = this;
        mainThreadTid = android.os.Process.myTid();
        // onCreate runs on the main thread, so this Handler binds to the main looper and the
        // Runnables posted to it run on the UI thread.
        mainHandler = new Handler();
        displayDensity = getResources().getDisplayMetrics().density;
        DownloadUtil.initApp(this);
        ConfigStore.GetAllConfig(this);
    }
}
