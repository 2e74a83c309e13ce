/*
 * Steps the activity's web view back one page on click, but only when the web view exists and has
 * history to return to.
 */
package shell.webapp.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final BrowserActivity activity;

    BackClickListener(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.webView != null &&activity. webView.canGoBack())
        {
            activity.webView.goBack();
        }
    }
}
