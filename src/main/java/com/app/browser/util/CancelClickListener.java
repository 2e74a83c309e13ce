/*
 * Dialog button handler that finishes the activity held by its ExitPromptListener and then ends
 * the whole process.
 */
package com.app.browser.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ExitPromptListener exitPromptListener;

    CancelClickListener(ExitPromptListener exitPromptListener) {
        this.exitPromptListener = exitPromptListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        exitPromptListener.context.finish();
        // System.exit(0) ends the process at once, so the lifecycle callbacks that finish would
        // trigger later may not run.
        System.exit(0);
    }
}
