/*
 * Runnable that loads an image, either from inline Base64 data or from a URL, and hands it to
 * AppUtils to save into the gallery slot chosen by which.
 */
package com.app.browser.util;

import shell.webapp.browser.Base64Utils;

import android.app.Activity;
import android.graphics.Bitmap;

class ImageSaveTask implements Runnable {
    final String imgUrl;
    final Activity context;
    final int which;
    ImageSaveTask (String imgUrl, Activity context, int which) {
        this.imgUrl = imgUrl;
        this.context = context;
        this.which = which;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        // Inline data is recognised by a decoded marker substring, and the part after the first
        // comma is the payload. A URL with no comma throws ArrayIndexOutOfBoundsException.
        if (imgUrl.contains(Base64Utils.decodeBase64Text(""))) {
            String base64 = imgUrl.split(",")[1];
            bitmap = AppUtils.Base64ToBitmap(base64);
        } else {
            bitmap = AppUtils.getBitmap(context, imgUrl);
        }
        AppUtils.saveToSystemGallery(context, bitmap, which);
    }
}
