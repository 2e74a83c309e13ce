/*
 * Decides where each link clicked in the web view goes, and runs scripts once a page finishes
 * loading. Urls that urlCanLoad accepts stay in this view unless an inner-domain list is set and
 * the url matches none of its entries. In that case openBrowser takes the url. Urls that
 * urlCanLoad rejects go to startThirdpartyApp.
 */
package shell.webapp.browser;

import android.os.Build;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class BrowserWebViewClient extends WebViewClient
{
    final BrowserActivity activity;

    BrowserWebViewClient(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url)
    {
        // urlCanLoad gets the lower-cased url, while openBrowser and startThirdpartyApp get it
        // unchanged.
        if(activity.urlCanLoad(url.toLowerCase()))
        {
            // If inner domains are configured, only those stay in this WebView
            if (!AppConfig.replaceflag_innerDomain.equals(""))
            {
                String[] splits = AppConfig.replaceflag_innerDomain.split(",");


                boolean addedTabWhenContainParentDomain = false;

                for (String tempUrl : splits)
                {
                    if (url.toLowerCase().contains(tempUrl.toLowerCase()))
                    {
                        addedTabWhenContainParentDomain = true;
                        break;
                    }
                }


                if (!addedTabWhenContainParentDomain)
                {
                    // Not an inner domain: hand the url to openBrowser
                    BrowserActivity.openBrowser(activity.hostActivity, url);
                    // Returning true stops the web view from loading the url itself. Returning
                    // false lets it load here.
                    return true;
                }
                else
                {
                    return false;
                }
            }


            else
            {
                // No inner domains configured: load in this WebView
                return false;
            }
        }

        else
        {
            activity.startThirdpartyApp(url);
            return true;
        }


    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        // Posts message 0 to the activity's handler 5000 ms after every finished page load.
        activity.delayHandler.sendEmptyMessageDelayed(0,5000);

        // Build.VERSION.SDK is the API level as a string, so this runs on API 16 and up.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN)
        {
            activity.changGoForwardButton(view);
        }


        if (!"".equals(AppConfig.replaceflag_INJECT_JS))
            activity.webView.evaluateJavascript(AppConfig.replaceflag_INJECT_JS,null);

        if(!AppConfig.replaceflag_IS_CAN_COPY)
            activity.webView.evaluateJavascript(Base64Utils.decodeBase64Text(""),null);


        activity.webView.evaluateJavascript(Base64Utils.decodeBase64Text("")
                + (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER ?Base64Utils.decodeBase64Text(""):
                "")+Base64Utils.decodeBase64Text("") , null);
    }

}
