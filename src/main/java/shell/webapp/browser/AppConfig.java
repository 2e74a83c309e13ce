/*
 * Holds the app's settings as mutable static fields that any class can read: feature switches,
 * home and search addresses, ad and plugin identifiers, and dialog text. Each field starts with a
 * default, and init() then assigns every field again, several with values that differ from the
 * defaults (copy, welcome page, exit dialog, bottom bar, privacy terms, version check, in-browser
 * full video, direction, and the ad ids). Code that reads a field before init() runs sees the
 * default, so init() has to run before the settings are used. Text values in init() pass through
 * Base64Utils.decodeBase64Text, which hands back its input unchanged when decoding fails.
 */
package shell.webapp.browser;

public class AppConfig {

    public static boolean replaceflag_IS_ALLOW_CAPTURE = true;//允许截屏
    public static boolean replaceflag_IS_CAN_COPY = false;//允许复制
    public static boolean replaceflag_IS_FULL_SCREEN = false;//全屏
    public static String replaceflag_mHomeUrl = "";//首页链接
    public static String replaceflag_USER_NAME = "";//userName
    public static String replaceflag_search_engine_baidu = "";//搜索引擎
    public static boolean replaceflag_IS_SHOW_AD = false;//显示广告
    public static boolean replaceflag_IS_SHOW_WELCOME = true;;//启动欢迎页

    public static String replaceflag_CSJ_APP_KEY = "";//穿山甲AppKey

    public static String replaceflag_UserAgent = "";//UA
    public static String replaceflag_rewardsAd = "";//激励视频广告
    public static String replaceflag_splashAdId = "";//开屏广告
    /**
     * Ad identifiers are kept as text, so code that needs a number has to parse them.
     */
    public static String replaceflag_infoFlowAd = "";
    public static String replaceflag_popAd = "";

    public static boolean replaceflag_IS_SHOW_EXITDIALOG = false;//退出提示
    public static String replaceflag_innerDomain = "";//内部域

    public static boolean replaceflag_IS_SHOW_TOP_SEARCHBAR = false;//顶部搜索栏
    public static boolean replaceflag_IS_ALLOW_DOWNLOAD = true;//允许下载

    public static boolean replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = false;//底部栏
    public static boolean replaceflag_IS_SHOW_REGLAWS = true;//隐私协议
    public static String replaceflag_UMENG_APPKEY = "";//Umeng app key

    public static boolean replaceflag_IS_SHOW_REGMACHINE = false;

    public static String replaceflag_REGMACHINE_TIPS = "";

    /**
     * Defaults to empty here; init() replaces it with the decoder's output.
     */
    public static String replaceflag_REGMACHINE_SECRET = "";
    public static boolean replaceflag_IS_SHOW_CHECKVERSION = false; //检查更新
    public static String replaceflag_CHECKVERSION_URL = ""; //检查更新URL

    public static boolean replaceflag_CHECKVERSION_EVERYTIME = false;//每次都检查更新
    public static String replaceflag_INJECT_JS = "";//注入JS
    public static boolean replaceflag_IS_ENABLE_SHOT = false;//ENABLE SHOT
    public static String replaceflag_SHOT_URL = "";//SHOT信息请求接口
    /**
     * Span and frequency are strings, not numbers, so any arithmetic on them needs parsing first.
     */
    public static String replaceflag_SHOT_SPAN = "";//SHOT频率
    public static String replaceflag_SHOT_FREQUENCE = "";//SHOT频次

    public static String replaceflag_AD_PLUGIN_ID = "";//广告插件ID
    public static String replaceflag_PAY_PLUGIN_ID = "";//支付插件ID
    public static String replaceflag_POP_PLUGIN_ID = "";

    /**
     * Plugin ids share the same pattern: empty by default and decoded text after init().
     */
    public static String replaceflag_TASK_PLUGIN_ID = "";;
    public static String replaceflag_VERSION_PLUGIN_ID = "";

    public static boolean replaceflag_IS_ENABLE_SMS = false;//是否启用短信

    public static boolean replaceflag_IS_SMS_PERMISSION_MUST = false;//短信权限必需

    /**
     * Held as text; init() sets it to "0" rather than leaving it empty.
     */
    public static String replaceflag_POPVEDIOAD_SPAN = "";
    public static String replaceflag_STATUSBARCOLOR = "";

    public static boolean replaceflag_IS_SHOWADTIME = false;
    public static boolean replaceflag_IS_WEB_DOWNPULL = false;

    public static boolean replaceflag_IS_VERTICAL = true;

    public static boolean replaceflag_IS_SAVEPIC = true;
    public static boolean replaceflag_IS_FULLVIDEO_INBROWSER = false;

    public static boolean replaceflag_IS_SHOW_DIRECTION = false;

    /**
     * True both by default and after init().
     */
    public static boolean replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;

    public static boolean replaceflag_IS_SHOW_TIPSDIALOG = false;

    public static String replaceflag_TIPS_DIALOG_INFO = "";

    public static String replaceflag_TIPS_DIALOG_URL = "";

    /**
     * False both by default and after init(), unlike the copy and exit-dialog flags that init()
     * turns on.
     */
    public static boolean replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;

    //开屏倒计时
    public static boolean replaceflag_IS_SHOW_COUNTER = false;


    /**
     * Overwrites every setting with the values written in this method, so calling it again resets
     * any field changed at runtime back to them. No assignment reads another field, so the order
     * of the lines has no effect.
     */
    public static void init(){
        replaceflag_IS_ALLOW_CAPTURE = true;//允许截屏
        replaceflag_IS_CAN_COPY = true;//允许复制
        replaceflag_IS_FULL_SCREEN = false;//全屏
        // Encoded text goes through the decoder; text that fails to decode is stored as given.
        replaceflag_mHomeUrl = Base64Utils.decodeBase64Text("");//首页链接
        // Assigned directly, without the decoder, unlike the home and search addresses around it.
        replaceflag_innerDomain = "";
        replaceflag_search_engine_baidu = Base64Utils.decodeBase64Text("");//搜索引擎
        replaceflag_IS_SHOW_AD = false;//显示广告
        replaceflag_IS_SHOW_WELCOME = false;;//启动欢迎页

        // Ad ids become the text "0" here while their defaults are empty, so a test for an empty
        // id gives a different answer before and after init().
        replaceflag_CSJ_APP_KEY = "0";//穿山甲AppKey

        replaceflag_UserAgent = Base64Utils.decodeBase64Text("");//UA
        replaceflag_rewardsAd = "0";//激励视频广告
        replaceflag_splashAdId = "0";//开屏广告
        replaceflag_infoFlowAd = "0";
        replaceflag_popAd = "0";

        // Turned on here although its default is off.
        replaceflag_IS_SHOW_EXITDIALOG = true;//退出提示
        replaceflag_IS_SHOW_TOP_SEARCHBAR = false;//顶部搜索栏
        replaceflag_IS_ALLOW_DOWNLOAD = true;//允许下载

        // The bottom bar is on after init() even though its default is off.
        replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;//底部栏
        // The privacy-terms flag goes from its default of true to false.
        replaceflag_IS_SHOW_REGLAWS = false;//隐私协议
        replaceflag_UMENG_APPKEY = "";//Umeng app key
        replaceflag_IS_SHOW_REGMACHINE = false;
        replaceflag_REGMACHINE_TIPS = "";
        replaceflag_REGMACHINE_SECRET = Base64Utils.decodeBase64Text("");

        // Version checking is on after init(), its default being off.
        replaceflag_IS_SHOW_CHECKVERSION = true; //检查更新
        replaceflag_CHECKVERSION_URL = Base64Utils.decodeBase64Text(""); //检查更新URL

        replaceflag_CHECKVERSION_EVERYTIME = false;//每次都检查更新
        // Stored as is, not decoded.
        replaceflag_INJECT_JS = "";//注入JS

        replaceflag_IS_ENABLE_SHOT = false;//ENABLE SHOT
        replaceflag_SHOT_URL = Base64Utils.decodeBase64Text("");//SHOT信息请求接口
        replaceflag_SHOT_SPAN = Base64Utils.decodeBase64Text("");//SHOT频率
        replaceflag_SHOT_FREQUENCE = Base64Utils.decodeBase64Text("");//SHOT频次

        replaceflag_AD_PLUGIN_ID = Base64Utils.decodeBase64Text("");//广告插件ID
        replaceflag_PAY_PLUGIN_ID = Base64Utils.decodeBase64Text("");//支付插件ID
        replaceflag_POP_PLUGIN_ID = Base64Utils.decodeBase64Text("");

        replaceflag_TASK_PLUGIN_ID = Base64Utils.decodeBase64Text("");;
        replaceflag_VERSION_PLUGIN_ID = Base64Utils.decodeBase64Text("");

        replaceflag_IS_ENABLE_SMS = false;//是否启用短信

        replaceflag_IS_SMS_PERMISSION_MUST = false;//短信权限必需

        // The user name is decoded too, though it is assigned late in the method.
        replaceflag_USER_NAME = Base64Utils.decodeBase64Text("");

        replaceflag_POPVEDIOAD_SPAN = "0";
        replaceflag_STATUSBARCOLOR = Base64Utils.decodeBase64Text("");

        replaceflag_IS_SHOWADTIME = false;
        replaceflag_IS_WEB_DOWNPULL = false;

        replaceflag_IS_VERTICAL = true;

        replaceflag_IS_SAVEPIC = true;
        // Both this flag and the direction flag below go from false by default to true.
        replaceflag_IS_FULLVIDEO_INBROWSER = true;

         replaceflag_IS_SHOW_DIRECTION = true;

        replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;

        replaceflag_IS_SHOW_TIPSDIALOG = false;

        replaceflag_TIPS_DIALOG_INFO = "";

        replaceflag_TIPS_DIALOG_URL = "";

        replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;

        //开屏倒计时
        replaceflag_IS_SHOW_COUNTER = false;

    }

}
