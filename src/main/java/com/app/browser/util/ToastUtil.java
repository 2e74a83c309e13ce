/*
 * Static helpers for showing toasts. Every overload except show and the five-argument showToast
 * ends in the four-argument showToast, which passes only the context and message on to show. The
 * five-argument showToast works on its own: it inflates a custom layout, sets the text on its
 * toast_name view and applies the given gravity and vertical offset.
 */
package com.app.browser.util;

import shell.webapp.browser.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

    /**
     * show reuses this one toast, so it keeps the context of whichever caller first created it.
     */
    static Toast toast;

    public static void showToast(Context context, int resid) {
        showToast(context, Toast.LENGTH_SHORT, resid);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, Toast.LENGTH_LONG, msg, Gravity.CENTER);
    }

    public static void showLongToast(Context context, int resid) {
        showToast(context, Toast.LENGTH_LONG, resid);
    }

    public static void showLongToast(Context context, String msg) {
        showToast(context, Toast.LENGTH_LONG, msg, Gravity.CENTER);
    }

    public static void showLongToast(Context context, String msg, int gravity) {
        showToast(context, Toast.LENGTH_LONG, msg, gravity);
    }

    public static void showToast(Context context, int duration, int resid) {
        // The resource id is resolved to text here with context.getString before the call goes
        // down the string path.
        showToast(context, duration, context.getString(resid), Gravity.BOTTOM);
    }

    public static void showToastMsg(Context context, int duration, String msg) {
        showToast(context, duration, msg, Gravity.BOTTOM);
    }

    public static void showToast(final Context context, final int duration, final String msg, final int gravity, int offsetY) {
        final Toast toast = Toast.makeText(context, msg, duration);
        // The inflated view replaces the default toast view, so the message must be set on
        // toast_name to appear.
        View localView = RelativeLayout.inflate(context, R.layout.gcigefdfecr, null);
        TextView toast_name = localView.findViewById(R.id.toast_name);
        toast.setView(localView);
        toast_name.setText(msg);
        // The horizontal offset is always 0, and only the vertical offset comes from the caller.
        toast.setGravity(gravity, 0, offsetY);
        toast.show();
    }

    public static void show(final Context context, final String msg) {
        // An existing toast only has its text replaced and is shown again, so quick repeated calls
        // update one toast instead of queueing many. If any step throws, for example
        // Toast.makeText on a thread without a Looper, a new short toast is posted to the main
        // looper instead.
        try {
            if (toast != null) {
                toast.setText(msg);
            } else {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(final Context context, final int duration, final String msg, final int gravity) {
        // duration and gravity are not passed on, so the toast is short when first created or
        // keeps the reused toast's duration.
        show(context, msg);
    }
}
