/*
 * Checks and requests runtime permissions with a fixed request code. requestPermissions tells its
 * callback whether all permissions were already granted at call time. It fires the system request
 * when they were not and the context is an Activity, but it does not wait for the user's answer.
 */
package com.app.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 运行时权限
 */
public class PermissionRequester {
    static final int REQUEST_CODE = 1;

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isHasPermisssions(Context context, String[] permissions) {
        // An empty array counts as all granted.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermisssions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * 未授权时申请权限, 回调参数为是否已授权
     */
    public static void requestPermissions(Context context, Callback callback, String... permissions) {
        boolean granted = isHasPermisssions(context, permissions);
        if (!granted && context instanceof Activity) {
            requestPermisssions((Activity) context, permissions, REQUEST_CODE);
        }
        // Called at once with the state before the request, so a first-time request reports false
        // even if the user then grants it.
        callback.CallBack(granted);
    }
}
