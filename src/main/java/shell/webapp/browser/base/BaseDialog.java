/*
 * Themed Dialog that keeps its constructor context in mContext for subclasses.
 */
package shell.webapp.browser.base;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类
 */
public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }
}
