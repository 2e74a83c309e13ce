/*
 * Long-click listener that returns true for every long press, so it consumes the event and default
 * long-press handling, such as a context menu, never runs.
 */
package shell.webapp.browser;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final BrowserActivity browserActivity;

    ConsumeLongClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
