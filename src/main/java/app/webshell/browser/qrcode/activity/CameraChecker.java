/*
 * Reports whether a camera can actually be used by opening the default camera and releasing it at
 * once.
 */
package app.webshell.browser.qrcode.activity;

import android.hardware.Camera;

/**
 * 检查相机是否可用
 */
public class CameraChecker {

    /**
     * @return true: 相机可以打开
     */
    public static boolean isCameraCanUse() {
        // A device with no cameras returns before any open attempt.
        if (Camera.getNumberOfCameras() == 0) {
            return false;
        }
        try {
            Camera camera = Camera.open();
            if (camera == null) {
                return false;
            }
            camera.release();
            return true;
        } catch (RuntimeException e) {
            // open throws RuntimeException when the camera is in use or access is refused.
            return false;
        }
    }
}
