/*
 * Handles download requests from the SDK web view by handing only the url to a
 * DownloadUrlCheckTask run on the shared thread pool. The user agent, content disposition, mime
 * type and length go unused.
 */
package shell.webapp.browser;

import com.app.browser.util.ThreadPoolProvider;

import com.tencent.smtt.sdk.DownloadListener;

class BrowserDownloadListener implements DownloadListener
{
    final BrowserActivity activity;

    BrowserDownloadListener(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength)
    {
        ThreadPoolProvider.getThreadProxyPool().execute(new DownloadUrlCheckTask(this, url));
    }
}
