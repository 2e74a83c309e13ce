/*
 * Key handler on the search box that loads the box's text through the browser's loadUrl when Enter
 * is pressed down.
 */
package shell.webapp.browser;

import android.view.KeyEvent;
import android.view.View;

/**
 * 按回车加载搜索框中输入的地址
 */
class EnterKeyListener implements View.OnKeyListener {
    final BrowserActivity browser;

    EnterKeyListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onKey (View v,int keyCode, KeyEvent event){
        // Testing ACTION_DOWN keeps one Enter press from loading the page twice, once for the
        // press and once for the release.
        if(keyCode == KeyEvent.KEYCODE_ENTER &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            String url = browser.searchText.getText().toString();
            browser.loadUrl(url);
        }
        // Returning false leaves the event unconsumed, so other handlers and the default behavior
        // still get the Enter key.
        return false;
    }
}
