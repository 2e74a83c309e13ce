/*
 * Dialog item handler that maps the chosen index to a source: 0 opens the camera, 1 the
 * single-file chooser, 2 the multi-file chooser.
 */
package shell.webapp.browser;

import android.content.DialogInterface;

/**
 * 文件来源选择监听
 */
class ChooseSourceListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    ChooseSourceListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other value, including the negative button codes dialogs pass, does nothing.
        switch (which) {
            case 0:
                browser.openCarcme(); //调用摄像头
                break;
            case 1:
                browser.openFileChooseProcess();  //从文件选择
                break;
            case 2:
                browser.openFilesChooseProcess();
                break;
        }
    }
}
