/*
 * Hides the activity's websiteFrame on click using GONE, so the frame also stops taking layout
 * space.
 */
package shell.webapp.browser;

import android.view.View;

class HideFrameClickListener implements View.OnClickListener
{
    final BrowserActivity activity;

    HideFrameClickListener(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.websiteFrame.setVisibility(View.GONE);
    }
}
