/*
 * Scans QR codes from the camera preview. onResume opens the camera and starts the preview. The
 * preview display is attached once the SurfaceView's surface exists, either at once when it is
 * already there or later in surfaceCreated, because the surface and onResume can come in either
 * order. Each preview frame is decoded with zxing. The first hit releases the camera, sends the
 * text as a loadUrlCode event and finishes the activity. The camera is released on pause and on
 * destroy.
 */
package com.sample.app.qrcode.activity;

import shell.webapp.browser.MainApplication;
import shell.webapp.browser.R;
import com.app.browser.util.EventBusUtil;
import com.app.browser.util.EventMessage;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描二维码: 相机预览帧用 zxing 解码, 结果交给浏览器打开
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final QRCodeReader reader = new QRCodeReader();
    private SurfaceHolder surfaceHolder;
    /**
     * Tracks whether the surface is alive, so onResume knows whether it can attach the preview
     * display now.
     */
    private boolean hasSurface;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the first back-facing camera. A new camera is opened on each resume, because
        // onPause releases it.
        camera = Camera.open();
        if (hasSurface) {
            setPreviewDisplay();
        }
        // The callback is set again on each resume, because releaseCamera clears it.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    /**
     * Clearing the callback before stopping keeps frames from arriving for a camera being
     * released. Setting the field to null makes a second call, such as onDestroy after onPause, do
     * nothing.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void setPreviewDisplay() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        // The camera is null when the surface arrives before onResume or after a pause; onResume
        // then attaches the display.
        if (camera != null) {
            setPreviewDisplay();
            // The preview is restarted so that it runs with the display just attached.
            camera.startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is not stopped here; the flag only keeps the next onResume from attaching a
        // display that no longer exists.
        hasSurface = false;
    }

    /**
     * 每一帧预览(NV21)尝试解码, 没有二维码则继续扫描
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // The preview size is read for each frame, so the buffer is measured with the camera's
        // current setting.
        Camera.Size size = cam.getParameters().getPreviewSize();
        // The first width×height bytes of an NV21 frame are the luminance plane, so the crop
        // covers the whole frame from 0,0; false means the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // The camera is released before the event is sent, so no later frame can decode again
            // while the activity finishes.
            releaseCamera();
            EventBusUtil.sendEvent(new EventMessage<>(MainApplication.loadUrlCode, result.getText()));
            finish();
        } catch (ReaderException e) {
            // 本帧没有二维码
        } finally {
            // The reader is reset after every frame, hit or miss, so each decode starts clean.
            reader.reset();
        }
    }
}
