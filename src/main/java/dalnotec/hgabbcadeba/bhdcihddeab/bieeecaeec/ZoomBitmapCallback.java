/*
 * Response callback that decodes the response stream into a Bitmap and scales it down to about the
 * size of the target ImageView. The view's size is read once, at construction. onParseResponse
 * decodes straight from the stream when either size is zero. Otherwise getZoomBitmap reads the
 * stream into bytes, reads only the image bounds, picks an inSampleSize, and decodes again.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Bitmap向下缩值
 */
public abstract class ZoomBitmapCallback extends ResponseCallback<Bitmap> {

    private int viewWidth;
    private int viewHeight;

    /**
     * 创建ZoomBitmapCallback对象
     */
    public ZoomBitmapCallback(ImageView image) {
        // A view that has not been laid out yet reports 0 here, and then parsing skips scaling
        // altogether.
        this.viewWidth = image.getWidth();
        this.viewHeight = image.getHeight();
    }

    @Override
    public Bitmap onParseResponse(Response response) {
        if (viewWidth != 0 && viewHeight != 0) {
            return getZoomBitmap(response.inputStream);
        }
        return BitmapFactory.decodeStream(response.inputStream); // 直接解析图片
    }

    /**
     * 获取设置缩放比列的bitmap
     *
     * @param inputStream inputStream
     * @return Bitmap
     */
    private Bitmap getZoomBitmap(InputStream inputStream) {
        byte[] data = null;
        try {
            data = input2byte(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            // A read failure gives a null Bitmap to the caller, not an exception.
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without making pixels; the byte array
        // can be decoded again, which a consumed stream cannot.
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        // The ratios are floored integers: a 4000x3000 image for a 1000x1000 view gives wRatio 4
        // and hRatio 3.
        int wRatio = (int) Math.floor((float) opts.outWidth / viewWidth);
        int hRatio = (int) Math.floor((float) opts.outHeight / viewHeight);
        if (wRatio > 1 || hRatio > 1) {
            // The larger ratio is used so both sides shrink to about the view's size, so 4 here
            // gives 1000x750. The decoder rounds values that are not a power of two down, so 3
            // acts as 2.
            opts.inSampleSize = Math.max(wRatio, hRatio);
        } else {
            opts.inSampleSize = 1;
        }
        // This must be reset to false, or the second decode would again return only the bounds and
        // no Bitmap.
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }

}
